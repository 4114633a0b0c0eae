/*
 * Converts the payload of an embeddable form request, mapping the snake_case JSON keys
 * conversation_id and message_id to conversationId and messageId, plus an optional timestamp
 * string. The two ids are required and fail on null or on a missing key, while timestamp keeps
 * whatever was read. Two separate String adapters are held, one for the ids and one for timestamp.
 * toJson writes all three keys back under their snake_case names.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WsEventDto_EmbeddableFormRequest_PayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WsEventDto.EmbeddableFormRequest.Payload>() {
  /**
   * These are the JSON names, not the property names, so index 0 reads conversation_id into
   * conversationId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("conversation_id", "message_id", "timestamp")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "conversationId")

  private val timestampAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "timestamp")

  public override fun fromJson(reader: JsonReader): WsEventDto.EmbeddableFormRequest.Payload {
    var conversationId: String? = null
    var messageId: String? = null
    var timestamp: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Errors name both the Kotlin property and the JSON key, so a failure can be traced from
        // either side.
        0 -> conversationId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("conversationId", "conversation_id", reader)
        1 -> messageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageId",
            "message_id", reader)
        // There is no null check here: JSON null and a missing key both leave timestamp null, and
        // the constructor accepts that.
        2 -> timestamp = timestampAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WsEventDto.EmbeddableFormRequest.Payload(
        conversationId = conversationId ?: throw Util.missingProperty("conversationId",
            "conversation_id", reader),
        messageId = messageId ?: throw Util.missingProperty("messageId", "message_id", reader),
        timestamp = timestamp
    )
  }

  public override fun toJson(writer: JsonWriter, value: WsEventDto.EmbeddableFormRequest.Payload?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("conversation_id")
    stringAdapter.toJson(writer, value.conversationId)
    writer.name("message_id")
    stringAdapter.toJson(writer, value.messageId)
    writer.name("timestamp")
    timestampAdapter.toJson(writer, value.timestamp)
    writer.endObject()
  }

  public override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("WsEventDto.EmbeddableFormRequest.Payload").append(')')
      }
}
