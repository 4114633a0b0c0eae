/*
 * Maps FieldDto.Select to and from a JSON object with Moshi, adding a required options list of
 * FieldDto.Select.Option entries to the common field keys. Each entry of that list is parsed by
 * the adapter Moshi supplies for Option, requested through the parameterized List type. fromJson
 * reads keys in any order, skips unknown ones, and constructs the Select once endObject has
 * consumed the closing brace. fieldId, validations and options must each be present and non-null.
 * toJson writes the five keys in a fixed order.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class FieldDto_SelectJsonAdapter(moshi: Moshi) : JsonAdapter<FieldDto.Select>() {
    /**
     * The JSON key "options" sits at index 4; the local in fromJson is options_ so that it does
     * not shadow this field, which selectName still needs inside the loop.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fieldId", "placeholder", "label",
            "validations", "options")

    private val fieldIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "fieldId")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "placeholder")

    private val validationsAdapter: JsonAdapter<List<ValidationDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ValidationDto::class.java),
            emptySet(), "validations")

    /**
     * Built from Types.newParameterizedType so Moshi resolves an adapter for a List of Option
     * rather than a raw List.
     */
    private val optionsListAdapter: JsonAdapter<List<FieldDto.Select.Option>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            FieldDto.Select.Option::class.java), emptySet(), "options")

    public override fun fromJson(reader: JsonReader): FieldDto.Select {
        var fieldId: String? = null
        var placeholder: String? = null
        var label: String? = null
        var validations: List<ValidationDto>? = null
        var options_: List<FieldDto.Select.Option>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    fieldId = fieldIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fieldId",
                            "fieldId", reader)
                1 -> placeholder = stringAdapter.fromJson(reader)

                2 -> label = stringAdapter.fromJson(reader)

                3 ->
                    validations = validationsAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("validations", "validations", reader)
                // The error reports the Kotlin-side name options_ alongside the JSON name options.
                4 ->
                    options_ = optionsListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("options_",
                            "options", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"fieldId":"a","validations":[]} with no options key reaches this point with
        // options_ still null and throws missingProperty.
        return FieldDto.Select(
            fieldId = fieldId ?: throw Util.missingProperty("fieldId", "fieldId", reader),
            placeholder = placeholder,
            label = label,
            validations = validations ?: throw Util.missingProperty("validations", "validations",
                    reader),
            options = options_ ?: throw Util.missingProperty("options_", "options", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: FieldDto.Select?) {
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
        writer.name("options")
        optionsListAdapter.toJson(writer, value_.options)
        writer.endObject()
    }

    /**
     * 37 is the length of "GeneratedJsonAdapter(FieldDto.Select)": 21 + 15 + 1.
     */
    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("FieldDto.Select").append(')') }
}
