/*
 * Converts a single FieldDto.Select.Option to and from a JSON object holding two required strings,
 * label and value. fromJson reads both through one String adapter, rejects a JSON null for either,
 * skips other keys, and throws missingProperty if either is absent. toJson writes label, then
 * value.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class FieldDto_Select_OptionJsonAdapter(moshi: Moshi) : JsonAdapter<FieldDto.Select.Option>() {
    private val options: JsonReader.Options = JsonReader.Options.of("label", "value")

    /**
     * Although typed as non-null String, this adapter's results are still checked for null in
     * fromJson, because a JSON null comes back as null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "label")

    public override fun fromJson(reader: JsonReader): FieldDto.Select.Option {
        var label: String? = null
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label",
                            "label", reader)
                // The property is reported as value__ in both error paths, while the JSON key is
                // value.
                1 ->
                    value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                            "value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FieldDto.Select.Option(
            label = label ?: throw Util.missingProperty("label", "label", reader),
            value = value ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: FieldDto.Select.Option?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    /**
     * 44 is the length of "GeneratedJsonAdapter(FieldDto.Select.Option)": 21 + 22 + 1.
     */
    public override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("FieldDto.Select.Option").append(')') }
}
