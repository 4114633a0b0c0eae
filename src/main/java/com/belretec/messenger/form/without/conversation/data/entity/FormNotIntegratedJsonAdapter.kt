/*
 * Maps FormNotIntegrated to and from a JSON object carrying one required string, type. Parsing
 * reads names in any order, ignores unknown keys, and fails if type is absent or null. Writing
 * produces an object that holds only type.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FormNotIntegratedJsonAdapter(moshi: Moshi) : JsonAdapter<FormNotIntegrated>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    /**
     * Values are kept in local nullable variables because the constructor needs all of them at
     * once, after the whole object has been read.
     */
    override fun fromJson(reader: JsonReader): FormNotIntegrated {
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FormNotIntegrated(
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FormNotIntegrated?) {
        // A null value is rejected rather than written as JSON null; writing a nullable value
        // needs the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * Capacity 39 matches the output length: 21 prefix characters, 17 for the name and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("FormNotIntegrated").append(')')
    }
}
