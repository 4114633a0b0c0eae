/*
 * Reads and writes FormViolation JSON with Moshi. The "title" and "description" names are required
 * and passed to the constructor. The optional "message" and "status" names are read into locals
 * and assigned after construction, only when present. toJson emits all four names in a fixed
 * order.
 */
package io.xyb.datapayments.contacts.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.xyb.datacommon.model.ParameterisedMessage

class FormViolationJsonAdapter(moshi: Moshi) : JsonAdapter<FormViolation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description", "message", "status")

    /**
     * Title and description share the same type, so this one adapter serves both names in fromJson
     * and toJson.
     */
    private val parameterisedMessageAdapter: JsonAdapter<ParameterisedMessage> =
        moshi.adapter(ParameterisedMessage::class.java, emptySet(), "title")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "message")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "status")

    override fun toString(): String = StringBuilder(35)
        .append("GeneratedJsonAdapter(").append("FormViolation").append(')')
        .toString()

    override fun fromJson(reader: JsonReader): FormViolation {
        var title: ParameterisedMessage? = null
        var description: ParameterisedMessage? = null
        var message: Int? = null
        var messageSet = false
        var status: String? = null
        var statusSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either required message fails at once, while a missing name
                // fails after the loop.
                0 -> title = parameterisedMessageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                    "title", reader)
                1 -> description = parameterisedMessageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                    "description", reader)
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
        // Both required values are checked only after the object is closed, so any name order is
        // accepted.
        return FormViolation(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader)
        ).apply {
            // The flags keep an absent name from overwriting the object's value with null; only
            // names actually seen are applied.
            if (messageSet) {
                this.message = message
            }
            if (statusSet) {
                this.status = status
            }
        }
    }

    override fun toJson(writer: JsonWriter, `value_`: FormViolation?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        parameterisedMessageAdapter.toJson(writer, `value_`.title)
        writer.name("description")
        parameterisedMessageAdapter.toJson(writer, `value_`.description)
        // Null message or status values are passed through the nullable adapters rather than being
        // skipped here.
        writer.name("message")
        nullableIntAdapter.toJson(writer, `value_`.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, `value_`.status)
        writer.endObject()
    }
}
