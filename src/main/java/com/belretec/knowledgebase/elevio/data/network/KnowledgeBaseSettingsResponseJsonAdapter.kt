/*
 * Reads and writes the settings response JSON with Moshi's streaming API, and hands the nested
 * "settings" object to an adapter taken from the shared Moshi instance. fromJson walks the
 * object's keys and keeps the last "settings" value it sees. It fails if that key is absent or
 * null. toJson writes the single field back.
 */
package com.belretec.knowledgebase.elevio.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class KnowledgeBaseSettingsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<KnowledgeBaseSettingsResponse>() {
    /**
     * selectName returns index 0 of these options for the "settings" key and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("settings")

    private val settingsAdapter: JsonAdapter<KnowledgeBaseSettingsResponse.KnowledgeBaseSettings> =
        moshi.adapter(KnowledgeBaseSettingsResponse.KnowledgeBaseSettings::class.java, emptySet(), "settings")

    override fun fromJson(reader: JsonReader): KnowledgeBaseSettingsResponse {
        var settings: KnowledgeBaseSettingsResponse.KnowledgeBaseSettings? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    settings = settingsAdapter.fromJson(reader)
                    if (settings == null) {
                        throw Util.unexpectedNull("settings", "settings", reader)
                    }
                }
                -1 -> {
                    // Unknown keys are dropped together with their whole value, so extra server
                    // fields never break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return KnowledgeBaseSettingsResponse(
            settings = settings ?: throw Util.missingProperty("settings", "settings", reader)
        )
    }

    /**
     * Null is rejected outright; callers that need nullable output must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: KnowledgeBaseSettingsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("settings")
        this.settingsAdapter.toJson(writer, value.settings)
        writer.endObject()
    }

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(")
        append("KnowledgeBaseSettingsResponse")
        append(')')
    }
}
