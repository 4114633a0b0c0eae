/*
 * Converts an agent sender between JSON and `Agent` using Moshi, with the single required key
 * `agent_id`. `fromJson` reads only that key and skips every other one, then builds `Agent`.
 * `toJson` writes it back under the same snake_case name.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Sender.Agent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WsEventDto_DeliverMessage_Sender_AgentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeliverMessage.Sender.Agent>() {
    /**
     * With one name, `selectName` returns 0 for `agent_id` and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("agent_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "agentId",
    )

    /**
     * A JSON null `agent_id` throws `unexpectedNull` at once, and an absent one throws
     * `missingProperty` after the object closes. For example, `{"agent_id":"a1","name":"x"}`
     * yields `Agent("a1")`, with `name` skipped.
     */
    override fun fromJson(reader: JsonReader): DeliverMessage.Sender.Agent {
        var agentId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> agentId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("agentId", "agent_id", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Agent(
            agentId = agentId ?: throw Util.missingProperty("agentId", "agent_id", reader),
        )
    }

    /**
     * Writing a null `Agent` throws; wrap the adapter with `nullSafe()` for nullable values.
     */
    override fun toJson(writer: JsonWriter, value_: Agent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        value_.let {
            writer.beginObject()
            writer.name("agent_id")
            stringAdapter.toJson(writer, it.agentId)
            writer.endObject()
        }
    }

    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Sender.Agent").append(')')
    }
}
