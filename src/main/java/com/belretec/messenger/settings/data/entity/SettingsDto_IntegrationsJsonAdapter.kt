/*
 * Converts the integrations object inside the general settings to and from
 * SettingsDto.Integrations. Both fields are optional, so fromJson raises no missing or null error
 * of its own. An empty object {} produces Integrations with elevio and knowledge both null. Each
 * value is parsed by whatever adapter Moshi supplies for its type, and toJson writes both keys in
 * a fixed order.
 */
package com.belretec.messenger.settings.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SettingsDto_IntegrationsJsonAdapter(moshi: Moshi) : JsonAdapter<SettingsDto.Integrations>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "elevio",
        "knowledge"
    )

    private val elevioAdapter: JsonAdapter<SettingsDto.Elevio?> =
        moshi.adapter(SettingsDto.Elevio::class.java, emptySet(), "elevio")

    private val knowledgeAdapter: JsonAdapter<SettingsDto.NativeKnowledge?> =
        moshi.adapter(SettingsDto.NativeKnowledge::class.java,
        emptySet(), "knowledge")

    override fun fromJson(reader: JsonReader): SettingsDto.Integrations? {
        var elevio: SettingsDto.Elevio? = null
        var knowledge: SettingsDto.NativeKnowledge? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> elevio = elevioAdapter.fromJson(reader)
                1 -> knowledge = knowledgeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names must be consumed before skipValue, because selectName does not
                    // advance past them.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SettingsDto.Integrations(
            elevio = elevio,
            knowledge = knowledge
        )
    }

    override fun toJson(writer: JsonWriter, value: SettingsDto.Integrations?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("elevio")
        elevioAdapter.toJson(writer, value.elevio)
        writer.name("knowledge")
        knowledgeAdapter.toJson(writer, value.knowledge)
        writer.endObject()
    }

    override fun toString(): String {
        // 46 is the exact length: 21 prefix characters, 24 for the name and 1 for the parenthesis.
        return buildString(46) {
            append("GeneratedJsonAdapter(").append("SettingsDto.Integrations").append(')')
        }
    }
}
