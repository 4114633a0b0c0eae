/*
 * Converts the Style settings object to and from a JSON object whose only key is "theme". The
 * nested value goes through the Theme adapter that Moshi supplies. fromJson skips any other keys
 * and builds Style after endObject; toJson writes the single key back.
 */
package com.belretec.messenger.settings.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SettingsDto_StyleJsonAdapter constructor(moshi: Moshi) : JsonAdapter<SettingsDto.Style>() {
    private val options: JsonReader.Options = JsonReader.Options.of("theme")

    private val themeAdapter: JsonAdapter<SettingsDto.Theme> = moshi.adapter(SettingsDto.Theme::class.java,
        emptySet(), "theme")

    /**
     * 39 is the exact result length: 21 for "GeneratedJsonAdapter(", 17 for "SettingsDto.Style"
     * and 1 for ')'.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SettingsDto.Style")
          .append(')')
    }

    override fun fromJson(reader: JsonReader): SettingsDto.Style {
        var theme: SettingsDto.Theme? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null value fails immediately. If the key appears twice, the last
                // value wins.
                0 -> theme =
                        themeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("theme", "theme", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached with theme still null only when the key was absent, so missingProperty names it.
        return SettingsDto.Style(
          theme = theme ?: throw Util.missingProperty("theme", "theme", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SettingsDto.Style?) {
        // Callers who need to write null must use nullSafe(), which handles it before this method
        // runs.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("theme")
        themeAdapter.toJson(writer, value_.theme)
        writer.endObject()
    }
}
