/*
 * Reads and writes FieldViolation JSON with Moshi. fromJson requires "field" and "violation", and
 * also reads "message" (an int) and "status" (a string). Those two are not constructor parameters,
 * so they are assigned to the built object afterwards, and only if they appeared in the JSON.
 * toJson writes all four names.
 */
package io.xyb.datapayments.contacts.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.xyb.datacommon.model.ParameterisedMessage

class FieldViolationJsonAdapter(moshi: Moshi) : JsonAdapter<FieldViolation>() {
    /**
     * The indices 0 to 3 map to the when branches in fromJson in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("field", "violation", "message", "status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "field")

    private val parameterisedMessageAdapter: JsonAdapter<ParameterisedMessage> =
        moshi.adapter(ParameterisedMessage::class.java, emptySet(), "violation")

    /**
     * Int::class.javaObjectType asks for the boxed integer type, so a JSON null can be read as a
     * null Int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "message")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "status")

    override fun toString(): String = StringBuilder(36)
        .append("GeneratedJsonAdapter(").append("FieldViolation").append(')')
        .toString()

    override fun fromJson(reader: JsonReader): FieldViolation {
        var field: String? = null
        var violation: ParameterisedMessage? = null
        var message: Int? = null
        // The Set flags tell an absent name from an explicit null. A missing "message" leaves the
        // object's own value, while "message": null overwrites it with null.
        var messageSet = false
        var status: String? = null
        var statusSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // "field_" is the property name reported in the error; a null value fails
                // immediately.
                0 -> field = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("field_", "field",
                    reader)
                1 -> violation = parameterisedMessageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("violation",
                    "violation", reader)
                2 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    messageSet = true
                }
                3 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    statusSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required names are checked only after the whole object is read, so the order of names in
        // the JSON does not matter.
        return FieldViolation(
            field = field ?: throw Util.missingProperty("field_", "field", reader),
            violation = violation ?: throw Util.missingProperty("violation", "violation", reader)
        ).apply {
            if (messageSet) {
                this.message = message
            }
            if (statusSet) {
                this.status = status
            }
        }
    }

    override fun toJson(writer: JsonWriter, `value_`: FieldViolation?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("field")
        stringAdapter.toJson(writer, `value_`.field)
        writer.name("violation")
        parameterisedMessageAdapter.toJson(writer, `value_`.violation)
        // message and status are written even when null. Whether a null name is kept in the output
        // is left to the writer's serializeNulls setting.
        writer.name("message")
        nullableIntAdapter.toJson(writer, `value_`.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, `value_`.status)
        writer.endObject()
    }
}
