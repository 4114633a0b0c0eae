/*
 * Converts the payload of a message-seen event between a JSON object and
 * WsEventDto.MessageSeen.Payload, mapping snake_case keys onto its three properties. fromJson
 * reads keys in any order into local nullables and builds the payload only after the object
 * closes. toJson always writes the keys in one fixed order. message_id and conversation_id must be
 * present and non-null, while timestamp may be absent or null.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WsEventDto_MessageSeen_PayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WsEventDto.MessageSeen.Payload>() {
  /**
   * Key order fixes the indices that selectName returns and that the when branches below match: 0
   * is message_id, 1 is conversation_id, 2 is timestamp, and -1 is any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message_id", "conversation_id",
      "timestamp")

  /**
   * Non-null String adapter used for both identifier keys, so a JSON null in either one is
   * reported rather than stored.
   */
  private val messageIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "messageId")

  private val timestampAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "timestamp")


  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("WsEventDto.MessageSeen.Payload").append(')') }


  override fun fromJson(reader: JsonReader): WsEventDto.MessageSeen.Payload {
    var messageId: String? = null
    var conversationId: String? = null
    var timestamp: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // If a key repeats, the later value overwrites the earlier one, so the last occurrence
          // wins.
          messageId = messageIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageId",
              "message_id", reader)
        }
        1 -> {
          conversationId = messageIdAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("conversationId", "conversation_id", reader)
        }
        2 -> {
          timestamp = timestampAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local as null. For the two ids that raises a
    // missing-property error naming both the Kotlin and JSON names, while a missing timestamp
    // simply stays null.
    return WsEventDto.MessageSeen.Payload(
        messageId = messageId ?: throw Util.missingProperty("messageId", "message_id", reader),
        conversationId = conversationId ?:
            throw Util.missingProperty("conversationId", "conversation_id", reader),
        timestamp = timestamp,
    )
  }


  override fun toJson(writer: JsonWriter, payload_: WsEventDto.MessageSeen.Payload?) {
    if (payload_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message_id")
    messageIdAdapter.toJson(writer, payload_.messageId)
    writer.name("conversation_id")
    messageIdAdapter.toJson(writer, payload_.conversationId)
    writer.name("timestamp")
    timestampAdapter.toJson(writer, payload_.timestamp)
    writer.endObject()
  }
}
