/*
 * Turns the top-level settings JSON object into a SettingsDto and back using Moshi. The
 * constructor fetches one delegate adapter per field from the Moshi instance. fromJson streams
 * keys through these adapters into locals and builds the DTO only after the closing brace. toJson
 * writes avatars, style and general in that fixed order. Style and general are required, while
 * avatars may be missing or null.
 */
package com.belretec.messenger.settings.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SettingsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SettingsDto>() {
    /**
     * Position sets the index selectName returns, so these strings must stay aligned with the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "avatars",
        "style",
        "general"
    )

    private val avatarsAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "avatars")

    private val styleAdapter: JsonAdapter<SettingsDto.Style> =
        moshi.adapter(SettingsDto.Style::class.java, emptySet(), "style")

    private val generalAdapter: JsonAdapter<SettingsDto.General> =
        moshi.adapter(SettingsDto.General::class.java, emptySet(), "general")

    /**
     * A repeated key keeps its last value. An explicit null for style or general throws at once,
     * but a missing key throws only after endObject.
     */
    override fun fromJson(reader: JsonReader): SettingsDto? {
        var avatars: List<String>? = null
        var style: SettingsDto.Style? = null
        var general: SettingsDto.General? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> avatars = avatarsAdapter.fromJson(reader)
                1 -> style = styleAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("style", "style", reader)
                2 -> general = generalAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("general", "general", reader)
                -1 -> {
                    // selectName does not consume an unmatched name, so the name is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SettingsDto(
            avatars = avatars,
            style = style ?: throw Util.missingProperty("style", "style", reader),
            general = general ?: throw Util.missingProperty("general", "general", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SettingsDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("avatars")
        avatarsAdapter.toJson(writer, value.avatars)
        writer.name("style")
        styleAdapter.toJson(writer, value.style)
        writer.name("general")
        generalAdapter.toJson(writer, value.general)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("SettingsDto").append(')')
        }
    }
}
