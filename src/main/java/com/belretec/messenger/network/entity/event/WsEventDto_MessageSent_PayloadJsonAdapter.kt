/*
 * Reads and writes the payload of a message-sent event as a JSON object with message_id,
 * conversation_id and timestamp keys. fromJson collects values while walking the object, skipping
 * unknown keys, and constructs WsEventDto.MessageSent.Payload once endObject has consumed the
 * closing brace. toJson emits the same three keys in a fixed order. Both ids are mandatory
 * non-null strings, and timestamp is optional and nullable.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WsEventDto_MessageSent_PayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WsEventDto.MessageSent.Payload>() {
  /**
   * Position in this list is the index selectName returns: 0 is message_id, 1 is conversation_id,
   * 2 is timestamp. Any unlisted key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message_id", "conversation_id",
      "timestamp")

  /**
   * One non-null String adapter serves both id keys, which makes a literal JSON null for either
   * key an error.
   */
  private val messageIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "messageId")

  private val timestampAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "timestamp")


  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("WsEventDto.MessageSent.Payload").append(')') }


  override fun fromJson(reader: JsonReader): WsEventDto.MessageSent.Payload {
    var messageId: String? = null
    var conversationId: String? = null
    var timestamp: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          messageId = messageIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageId",
              "message_id", reader)
        }
        1 -> {
          conversationId = messageIdAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("conversationId", "conversation_id", reader)
        }
        2 -> {
          // The nullable adapter accepts JSON null here, so an explicit null and an absent key
          // both end as a null timestamp.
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
    // Locals still null at this point mean the key was never seen. The ids then fail with a
    // missing-property error, while timestamp is passed through as null.
    return WsEventDto.MessageSent.Payload(
        messageId = messageId ?: throw Util.missingProperty("messageId", "message_id", reader),
        conversationId = conversationId ?:
            throw Util.missingProperty("conversationId", "conversation_id", reader),
        timestamp = timestamp,
    )
  }


  override fun toJson(writer: JsonWriter, payload_: WsEventDto.MessageSent.Payload?) {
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
