/*
 * Reads and writes ValidationDto.MaxTextSize as a JSON object with type and limit, using the same
 * single-pass scheme as the other limit adapters. A name is matched to a field index, the value
 * goes to that field's delegate adapter, and anything unrecognised is skipped whole. Construction
 * waits until the object is closed, because only then is it known whether both fields appeared.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ValidationDto_MaxTextSizeJsonAdapter(moshi: Moshi) :
    JsonAdapter<ValidationDto.MaxTextSize>() {
    /**
     * Position in this list is the number selectName returns, which the branches in fromJson
     * depend on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "limit")

    private val typeAdapter: JsonAdapter<ValidationDto.Type> =
        moshi.adapter(ValidationDto.Type::class.java, emptySet(), "type")

    private val limitAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(), "limit"
    )

    override fun fromJson(reader: JsonReader): ValidationDto.MaxTextSize {
        var type: ValidationDto.Type? = null
        var limit: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for type is rejected at once under its JSON name, unlike
                // an absent field, which is only reported after the loop.
                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type", "type",
                    reader
                )
                1 -> limit = limitAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "limit", "limit",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // This consumes the closing brace, so the caller's reader ends up just past this object.
        reader.endObject()
        return ValidationDto.MaxTextSize(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            limit = limit ?: throw Util.missingProperty("limit", "limit", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ValidationDto.MaxTextSize?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("limit")
        limitAdapter.toJson(writer, value_.limit)
        writer.endObject()
    }

    /**
     * The capacity 47 is exactly the length of the text appended below (21 + 25 + 1), so the
     * builder never has to grow.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ValidationDto.MaxTextSize").append(')')
    }
}
