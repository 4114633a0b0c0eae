/*
 * Reads and writes ValidationDto.Regex as a JSON object with a "type" key and a "regex" string
 * key. Reading walks the keys in any order and stores each one in a nullable local. It checks that
 * both were present only after the object is closed. Writing emits "type" first and then "regex".
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** [JsonAdapter] class for [ValidationDto.Regex]. */
public class ValidationDto_RegexJsonAdapter(moshi: Moshi) : JsonAdapter<ValidationDto.Regex>() {
    /**
     * selectName maps "type" to 0 and "regex" to 1; any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "regex")

    private val typeAdapter: JsonAdapter<ValidationDto.Type> =
        moshi.adapter(ValidationDto.Type::class.java, emptySet(), "type")

    private val regexAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "regex",
    )

    override fun fromJson(reader: JsonReader): ValidationDto.Regex? {
        reader.beginObject()
        var type: ValidationDto.Type? = null
        var regex: String? = null
        // A repeated key keeps its last value. An unknown key returns -1 without being consumed,
        // so its name and then its value are both skipped.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    type =
                        typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                // An explicit JSON null for "regex" fails at once, because the property cannot
                // hold null.
                1 ->
                    regex =
                        regexAdapter.fromJson(reader) ?: throw Util.unexpectedNull("regex", "regex", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If either key never appeared, construction stops with missingProperty, which names both
        // the property and the JSON key.
        return ValidationDto.Regex(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            regex = regex ?: throw Util.missingProperty(
                "regex",
                "regex",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value: ValidationDto.Regex?) {
        // Null input is not written as JSON null; callers need nullSafe() for that.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("regex")
        regexAdapter.toJson(writer, value.regex)
        writer.endObject()
    }

    /**
     * The capacity of 41 matches the output: 21 characters of prefix, 19 for "ValidationDto.Regex"
     * and 1 for ')'.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ValidationDto.Regex").append(')')
    }
}
