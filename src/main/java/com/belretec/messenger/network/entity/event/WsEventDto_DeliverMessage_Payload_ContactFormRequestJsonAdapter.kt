/*
 * Reads and writes the contact form request payload of a delivered message, which has two required
 * strings, message_id and conversation_id, and an optional timestamp. fromJson gathers the values
 * into nullable locals in whatever order the keys arrive. It checks the required ones after
 * endObject and then builds ContactFormRequest. toJson always emits all three names in list order.
 * Required and optional strings use separate adapters, so only the required ones reject null.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.ContactFormRequest
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WsEventDto_DeliverMessage_Payload_ContactFormRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<ContactFormRequest>() {
  /**
   * selectName returns 0, 1 or 2 for these names in this order, and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message_id", "conversation_id",
      "timestamp")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "messageId")

  /**
   * This is the nullable counterpart of stringAdapter: a JSON null gives null instead of an error.
   */
  private val timestampAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "timestamp")

  public override fun fromJson(reader: JsonReader): ContactFormRequest {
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
        // There is no null check here, so an explicit null and an absent key both leave timestamp
        // null without an error.
        2 -> timestamp = timestampAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If message_id or conversation_id never appeared, this throws and names both the Kotlin
    // property and its JSON key.
    return ContactFormRequest(
        messageId = messageId ?: throw Util.missingProperty("messageId", "message_id", reader),
        conversationId = conversationId ?: throw Util.missingProperty("conversationId",
            "conversation_id", reader),
        timestamp = timestamp
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ContactFormRequest?): Unit {
    // A null value is rejected rather than written as JSON null; callers who need JSON null wrap
    // the adapter with nullSafe(), as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message_id")
    stringAdapter.toJson(writer, value_.messageId)
    writer.name("conversation_id")
    stringAdapter.toJson(writer, value_.conversationId)
    // The name is always written. For a null timestamp the nullable adapter writes a JSON null,
    // which Moshi's writer drops along with the name unless serializeNulls is set.
    writer.name("timestamp")
    timestampAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }

  /**
   * The capacity is exact: a 21-character prefix, a 52-character type name and one parenthesis
   * make 74.
   */
  public override fun toString(): String = buildString(74) {
      append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Payload.ContactFormRequest")
      append(')')
    }
}
