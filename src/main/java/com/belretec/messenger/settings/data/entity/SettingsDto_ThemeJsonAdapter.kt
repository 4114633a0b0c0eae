/*
 * Converts the Theme settings object to and from a JSON object with a single string key,
 * "background". fromJson reads that value through the String adapter from Moshi, skips unknown
 * keys and builds Theme once the object closes. toJson writes the key back in the same shape.
 */
package com.belretec.messenger.settings.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SettingsDto_ThemeJsonAdapter constructor(moshi: Moshi) : JsonAdapter<SettingsDto.Theme>() {
    private val options: JsonReader.Options = JsonReader.Options.of("background")

    private val backgroundAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "background")

    /**
     * 39 is the exact result length: 21 for "GeneratedJsonAdapter(", 17 for "SettingsDto.Theme"
     * and 1 for ')'.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SettingsDto.Theme").append(')')
    }

    override fun fromJson(reader: JsonReader): SettingsDto.Theme {
        var background: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null value fails here, while an absent key is caught only after the loop.
                // A duplicate key overwrites the earlier value.
                0 -> background =
                        backgroundAdapter.fromJson(reader) ?: throw Util.unexpectedNull("background", "background", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // background is null here only if the key never appeared, which missingProperty reports.
        return SettingsDto.Theme(
          background = background ?: throw Util.missingProperty("background", "background", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SettingsDto.Theme?) {
        // Writing null requires wrapping this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("background")
        backgroundAdapter.toJson(writer, value_.background)
        writer.endObject()
    }
}
