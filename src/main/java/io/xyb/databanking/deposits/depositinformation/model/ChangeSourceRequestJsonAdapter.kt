/*
 * Reads and writes ChangeSourceRequest, including a fifth key that is not a constructor parameter.
 * That key holds a property the class inherits from Request. fromJson builds the object from the
 * four constructor fields and then assigns the inherited property. toJson writes that property
 * back as the last key.
 */
package io.xyb.databanking.deposits.depositinformation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ChangeSourceRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChangeSourceRequest>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("account_number", "account_uuid", "change_type", "token", "quaritec_reference")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accountNumber")

    /**
     * Same String type as stringAdapter but declared nullable; it serves account_uuid and the
     * reference key, where a JSON null is accepted.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "accountUuid")

    override fun toString(): String = "GeneratedJsonAdapter(ChangeSourceRequest)"

    override fun fromJson(reader: JsonReader): ChangeSourceRequest {
        var accountNumber: String? = null
        var accountUuid: String? = null
        var changeType: String? = null
        var token: String? = null
        var quaritecReference: String? = null
        // Presence is tracked apart from the value, because a null local cannot tell an absent key
        // from an explicit JSON null.
        var quaritecReferenceSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accountNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountNumber", "account_number", reader)
                1 -> accountUuid = nullableStringAdapter.fromJson(reader)
                2 -> changeType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("changeType", "change_type", reader)
                3 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                4 -> {
                    quaritecReference = nullableStringAdapter.fromJson(reader)
                    // Set even when the value read was null, so an explicit null still replaces
                    // the inherited value.
                    quaritecReferenceSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"account_number":"1","change_type":"x","token":"t"} builds a request whose
        // account UUID is null and whose reference keeps the value the Request base gives it.
        return ChangeSourceRequest(
            accountNumber = accountNumber ?: throw Util.missingProperty("accountNumber", "account_number", reader),
            accountUuid = accountUuid,
            changeType = changeType ?: throw Util.missingProperty("changeType", "change_type", reader),
            token = token ?: throw Util.missingProperty("token", "token", reader),
        ).apply {
            // Only override the inherited reference when the JSON carried it
            if (quaritecReferenceSet) {
                this.quaritecReference = quaritecReference
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: ChangeSourceRequest?,
    ) {
        // Unlike fromJson, toJson always writes the reference key, so a request read without that
        // key is written back with its inherited value.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("account_number")
        stringAdapter.toJson(writer, value.accountNumber)
        writer.name("account_uuid")
        nullableStringAdapter.toJson(writer, value.accountUuid)
        writer.name("change_type")
        stringAdapter.toJson(writer, value.changeType)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value.quaritecReference)
        writer.endObject()
    }
}
