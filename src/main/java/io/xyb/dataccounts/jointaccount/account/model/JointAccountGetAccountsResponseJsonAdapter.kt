/*
 * Reads and writes JointAccountGetAccountsResponse as JSON. fromJson matches each key against
 * three options and stores a value plus a seen flag per field. After the object closes, it builds
 * the response from the data field and copies message and status onto it only when they were
 * present. toJson writes all three keys in a fixed order.
 */
package io.xyb.dataccounts.jointaccount.account.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.xyb.dataccounts.jointaccount.invitations.model.JointAccountDataResponse

/**
 * GENERATED CODE
 */
@Suppress("unused")
class JointAccountGetAccountsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JointAccountGetAccountsResponse>() {
    /**
     * Only joint_accounts_data is a constructor parameter; message and status are mutable
     * properties set after construction, so their indices 1 and 2 are handled in the apply block.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("joint_accounts_data", "message",
            "status")

    private val nullableJointAccountDataResponseAdapter: JsonAdapter<JointAccountDataResponse> =
            moshi.adapter(JointAccountDataResponse::class.java, emptySet(), "jointAccountData")

    /**
     * Uses the boxed Integer type so that a JSON null maps to a Kotlin null instead of failing;
     * for example, "message": null leaves message null.
     */
    private val nullableIntAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "message")

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "status")

    override fun toString(): String = "GeneratedJsonAdapter(${"JointAccountGetAccountsResponse"})"

    override fun fromJson(reader: JsonReader): JointAccountGetAccountsResponse {
        var jointAccountData: JointAccountDataResponse? = null
        // When this flag is false the constructor receives null, which is the same result as an
        // explicit null value.
        var jointAccountData_set: Boolean = false
        var message: Int? = null
        var message_set: Boolean = false
        var status: String? = null
        var status_set: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    jointAccountData = nullableJointAccountDataResponseAdapter.fromJson(reader)
                    jointAccountData_set = true
                }
                1 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    message_set = true
                }
                2 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    status_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return JointAccountGetAccountsResponse(
                jointAccountData = if (jointAccountData_set) jointAccountData else null
        ).apply {
            // Skipping the assignment when the key was absent keeps whatever default the base
            // response gives message and status.
            if (message_set) {
                this.message = message
            }
            if (status_set) {
                this.status = status
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: JointAccountGetAccountsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("joint_accounts_data")
        nullableJointAccountDataResponseAdapter.toJson(writer, value_.jointAccountData)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
