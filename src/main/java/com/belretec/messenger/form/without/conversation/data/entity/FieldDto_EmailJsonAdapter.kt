/*
 * Converts a FieldDto.Email to and from a JSON object with Moshi. fromJson walks the object's keys
 * once, matches each against the options table by index, and hands the value to the matching
 * delegate adapter held in a field. It builds the Email only after endObject, so keys may arrive
 * in any order. fieldId and validations must be present and non-null, while placeholder and label
 * may be missing or null. toJson writes the same four keys back in a fixed order.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class FieldDto_EmailJsonAdapter(moshi: Moshi) : JsonAdapter<FieldDto.Email>() {
    /**
     * The position of each name here is the index selectName returns, so the numbered when
     * branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fieldId", "placeholder", "label",
            "validations")

    private val fieldIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "fieldId")

    /**
     * One nullable String adapter serves both placeholder and label; the last argument names the
     * property for Moshi's error reporting.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "placeholder")

    private val validationsAdapter: JsonAdapter<List<ValidationDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ValidationDto::class.java),
            emptySet(), "validations")

    public override fun fromJson(reader: JsonReader): FieldDto.Email {
        var fieldId: String? = null
        var placeholder: String? = null
        var label: String? = null
        var validations: List<ValidationDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a JSON null fails here with unexpectedNull, while a key that
                // never appears fails later with missingProperty.
                0 ->
                    fieldId = fieldIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fieldId",
                            "fieldId", reader)
                1 -> placeholder = stringAdapter.fromJson(reader)

                2 -> label = stringAdapter.fromJson(reader)

                3 ->
                    validations = validationsAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("validations", "validations", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key has overwritten the earlier value, so the last occurrence in the JSON
        // wins.
        return FieldDto.Email(
            fieldId = fieldId ?: throw Util.missingProperty("fieldId", "fieldId", reader),
            placeholder = placeholder,
            label = label,
            validations = validations ?: throw Util.missingProperty("validations", "validations",
                    reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: FieldDto.Email?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fieldId")
        fieldIdAdapter.toJson(writer, value_.fieldId)
        writer.name("placeholder")
        stringAdapter.toJson(writer, value_.placeholder)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("validations")
        validationsAdapter.toJson(writer, value_.validations)
        writer.endObject()
    }

    /**
     * The capacity 36 is the exact length of "GeneratedJsonAdapter(FieldDto.Email)": 21 + 14 + 1.
     */
    public override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("FieldDto.Email").append(')') }
}
