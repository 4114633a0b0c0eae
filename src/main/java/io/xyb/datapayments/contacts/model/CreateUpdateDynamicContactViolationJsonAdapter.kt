/*
 * Converts between JSON objects and CreateUpdateDynamicContactViolation using Moshi. fromJson
 * walks the object's names and keeps "key" and "localized_message", then builds the value once the
 * object is closed. toJson writes both names back in a fixed order.
 */
package io.xyb.datapayments.contacts.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateUpdateDynamicContactViolationJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateUpdateDynamicContactViolation>() {
    /**
     * The position of each name sets the index that selectName returns, and the when branches in
     * fromJson depend on it: 0 is "key" and 1 is "localized_message". Reordering this list without
     * updating the branches would swap the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "localized_message")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "localizedMessage")

    override fun toString(): String = StringBuilder(57)
        .append("GeneratedJsonAdapter(").append("CreateUpdateDynamicContactViolation").append(')')
        .toString()

    override fun fromJson(reader: JsonReader): CreateUpdateDynamicContactViolation {
        var key: String? = null
        var localizedMessage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for "key" fails right here, while a missing "key" is only
                // caught after the loop.
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                1 -> localizedMessage = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the name alone would leave the reader on its value, so the value
                    // must be skipped too; for example "extra": {"a": 1} is passed over as a
                    // whole.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // "key" is required and throws missingProperty if it never appeared; localizedMessage
        // simply stays null when absent or null.
        return CreateUpdateDynamicContactViolation(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            localizedMessage = localizedMessage
        )
    }

    override fun toJson(writer: JsonWriter, `value_`: CreateUpdateDynamicContactViolation?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, `value_`.key)
        writer.name("localized_message")
        nullableStringAdapter.toJson(writer, `value_`.localizedMessage)
        writer.endObject()
    }
}
