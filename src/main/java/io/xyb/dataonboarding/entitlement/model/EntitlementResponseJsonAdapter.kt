/*
 * Converts EntitlementResponse between JSON and objects. data carries the @DataString qualifier,
 * so it goes through the String adapter registered for it (DataToStringAdapter), which keeps the
 * value as raw JSON text. message and status are assigned only when their keys are present.
 */
package io.xyb.dataonboarding.entitlement.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class EntitlementResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EntitlementResponse>() {
    /**
     * Index order: action is 0, closeable is 1, data is 2, message is 3 and status is 4.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("action", "closeable", "data", "message", "status")

    /**
     * This adapter is shared by action and status.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "action")

    /**
     * The boxed Boolean type lets closeable accept JSON null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "closeable")

    /**
     * The qualifier set is the annotations on the Java field named data in EntitlementResponse,
     * not on this adapter. Moshi then returns the String adapter registered for that set. The
     * lookup is by the literal name, so that field must stay named data.
     */
    private val nullableDataStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        Types.getFieldJsonQualifierAnnotations(EntitlementResponse::class.java, "data"),
        "data"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "message")

    override fun toString(): String = "GeneratedJsonAdapter(EntitlementResponse)"

    override fun fromJson(reader: JsonReader): EntitlementResponse {
        // action, closeable and data need no flags because they pass through the constructor,
        // where absent and null are the same.
        var action: String? = null
        var closeable: Boolean? = null
        var data: String? = null
        var message: Int? = null
        // The flags let {"message":null} assign null while an absent key leaves the constructed
        // value untouched.
        var messageSet = false
        var status: String? = null
        var statusSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> action = nullableStringAdapter.fromJson(reader)
                1 -> closeable = nullableBooleanAdapter.fromJson(reader)
                2 -> data = nullableDataStringAdapter.fromJson(reader)
                3 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    messageSet = true
                }
                4 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    statusSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Three values go to the constructor. message and status are applied afterwards only if
        // seen.
        val result = EntitlementResponse(action = action, closeable = closeable, data = data)
        if (messageSet) result.message = message
        if (statusSet) result.status = status
        return result
    }

    /**
     * Null input throws; nullSafe() handles null values.
     */
    override fun toJson(writer: JsonWriter, value: EntitlementResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        nullableStringAdapter.toJson(writer, value.action)
        writer.name("closeable")
        nullableBooleanAdapter.toJson(writer, value.closeable)
        writer.name("data")
        // data is written through the same qualified adapter used to read it.
        nullableDataStringAdapter.toJson(writer, value.data)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
