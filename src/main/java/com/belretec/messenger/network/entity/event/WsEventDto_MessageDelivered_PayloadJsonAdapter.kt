/*
 * Converts the body of a message-delivered event between snake_case JSON keys and camelCase
 * properties. The fields are message_id, conversation_id and an optional timestamp. Unlike the
 * event adapters, it needs no mask or reflection. Both ids must be present and non-null, while
 * timestamp may be absent or null. All three values go straight into the constructor.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WsEventDto_MessageDelivered_PayloadJsonAdapter(moshi: Moshi) :
  JsonAdapter<WsEventDto.MessageDelivered.Payload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message_id",
      "conversation_id", "timestamp")

  /**
   * Used for both message_id and conversation_id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "messageId")

  private val timestampAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "timestamp")

  override fun fromJson(reader: JsonReader): WsEventDto.MessageDelivered.Payload {
    var messageId: String? = null
    var conversationId: String? = null
    var timestamp: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> messageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageId",
            "message_id", reader)
        1 -> conversationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "conversationId", "conversation_id", reader)
        // No null check here, so a JSON null and an absent key both leave timestamp null.
        2 -> timestamp = timestampAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required keys are checked only after endObject. A missing message_id or conversation_id
    // therefore surfaces once the whole object has been consumed.
    return WsEventDto.MessageDelivered.Payload(
        messageId = messageId ?: throw Util.missingProperty("messageId", "message_id", reader),
        conversationId = conversationId ?: throw Util.missingProperty("conversationId",
            "conversation_id", reader),
        timestamp = timestamp
    )
  }

  override fun toJson(writer: JsonWriter, value: WsEventDto.MessageDelivered.Payload?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message_id")
    stringAdapter.toJson(writer, value.messageId)
    writer.name("conversation_id")
    stringAdapter.toJson(writer, value.conversationId)
    writer.name("timestamp")
    timestampAdapter.toJson(writer, value.timestamp)
    writer.endObject()
  }

  /**
   * 57 = 21 + 35 for the class name + 1.
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("WsEventDto.MessageDelivered.Payload").append(')') }
}
