/*
 * Maps the AgentUnassigned payload between its Kotlin form and a JSON object with keys
 * conversation_id, timestamp and agent_id. fromJson reads the fields in any order, skips unknown
 * keys, and then builds the payload. It throws if either required id is absent or null, but
 * accepts a missing or null timestamp. One non-null String adapter serves both ids, and a separate
 * nullable one serves the timestamp.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class WsEventDto_AgentUnassigned_PayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<WsEventDto.AgentUnassigned.Payload>() {
  /**
   * selectName returns a key's index in this list, so the order here must match the branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("conversation_id", "timestamp",
      "agent_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "conversationId")

  private val timestampAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "timestamp")

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("WsEventDto.AgentUnassigned.Payload").append(')') }

  override fun fromJson(reader: JsonReader): WsEventDto.AgentUnassigned.Payload {
    var conversationId: String? = null
    var timestamp: String? = null
    var agentId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> conversationId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("conversationId", "conversation_id", reader)
        // There is no null check here, so an explicit JSON null and an absent key both leave
        // timestamp null.
        1 -> timestamp = timestampAdapter.fromJson(reader)
        2 -> agentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("agentId",
            "agent_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WsEventDto.AgentUnassigned.Payload(
        conversationId = conversationId ?: throw Util.missingProperty("conversationId",
            "conversation_id", reader),
        timestamp = timestamp,
        agentId = agentId ?: throw Util.missingProperty("agentId", "agent_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: WsEventDto.AgentUnassigned.Payload?) {
    if (value == null) {
      throw kotlin.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("conversation_id")
    stringAdapter.toJson(writer, value.conversationId)
    writer.name("timestamp")
    // Whether a null timestamp is written as null or left out depends on the writer's
    // serializeNulls setting.
    timestampAdapter.toJson(writer, value.timestamp)
    writer.name("agent_id")
    stringAdapter.toJson(writer, value.agentId)
    writer.endObject()
  }
}
