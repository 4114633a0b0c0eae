/*
 * Converts JSON objects carrying "type" and "validMimeTypes" keys to and from
 * ValidationDto.MimeTypes. Each value is handed to an adapter taken from the Moshi instance when
 * this adapter is constructed. Reading scans the keys in any order and gathers them into nullable
 * locals. It builds the object only after the closing brace is consumed, so both keys are required
 * and neither may be JSON null. Writing always emits the two keys in the same fixed order.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** [JsonAdapter] class for [ValidationDto.MimeTypes]. */
public class ValidationDto_MimeTypesJsonAdapter(moshi: Moshi) :
    JsonAdapter<ValidationDto.MimeTypes>() {
    /**
     * The position of each key here is the index selectName returns: 0 for "type" and 1 for
     * "validMimeTypes".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "validMimeTypes")

    private val typeAdapter: JsonAdapter<ValidationDto.Type> =
        moshi.adapter(ValidationDto.Type::class.java, emptySet(), "type")

    private val validMimeTypesAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "validMimeTypes",
        )

    override fun fromJson(reader: JsonReader): ValidationDto.MimeTypes? {
        reader.beginObject()
        var type: ValidationDto.Type? = null
        var validMimeTypes: List<String>? = null
        // If a key appears twice, the later value overwrites the earlier one, because each branch
        // simply reassigns its local.
        while (reader.hasNext()) {
            // A key that is not in options returns -1 and is not consumed, so that branch must
            // skip the name before it skips the value. Extra keys are therefore ignored rather
            // than rejected.
            when (reader.selectName(options)) {
                0 ->
                    type =
                        typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "type",
                            "type",
                            reader,
                        )
                1 ->
                    validMimeTypes =
                        validMimeTypesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "validMimeTypes",
                            "validMimeTypes",
                            reader,
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key fails here with missingProperty, which is a different error from the
        // unexpectedNull raised above for an explicit null.
        return ValidationDto.MimeTypes(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            validMimeTypes = validMimeTypes ?: throw Util.missingProperty(
                "validMimeTypes",
                "validMimeTypes",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value: ValidationDto.MimeTypes?) {
        // A null value is rejected here; wrapping this adapter with nullSafe() makes it write JSON
        // null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("validMimeTypes")
        validMimeTypesAdapter.toJson(writer, value.validMimeTypes)
        writer.endObject()
    }

    /**
     * 45 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 23 for
     * "ValidationDto.MimeTypes" and 1 for ')'.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ValidationDto.MimeTypes").append(')')
    }
}
