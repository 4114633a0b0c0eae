/*
 * Converts a contact form response between JSON and ContactFormResponse, which has message and
 * conversation ids, a nested content object and an optional timestamp. fromJson passes the content
 * object to the adapter that Moshi supplies for ContactFormResponse.Content, which reads that
 * whole sub-object before control returns to this loop. After endObject, the three required fields
 * are checked and the value is built. toJson mirrors this order and delegates the nested object in
 * the same way. Unknown keys are skipped, so extra fields from the server do not break parsing.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.ContactFormResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WsEventDto_DeliverMessage_Payload_ContactFormResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ContactFormResponse>() {
  /**
   * The branch indices 0 to 3 follow the order of this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message_id", "conversation_id",
      "content", "timestamp")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "messageId")

  /**
   * This adapter is resolved through the Moshi instance, so nested content is parsed and written
   * by whatever adapter Moshi has registered for that type.
   */
  private val contentAdapter: JsonAdapter<ContactFormResponse.Content> =
      moshi.adapter(ContactFormResponse.Content::class.java, emptySet(), "content")

  private val timestampAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "timestamp")

  public override fun fromJson(reader: JsonReader): ContactFormResponse {
    var messageId: String? = null
    var conversationId: String? = null
    var content: ContactFormResponse.Content? = null
    var timestamp: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> messageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageId",
            "message_id", reader)
        1 -> conversationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "conversationId", "conversation_id", reader)
        // content is required: a JSON null throws here, and an absent key throws after the loop.
        2 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)
        // timestamp is the only optional field; null and absence both leave it null.
        3 -> timestamp = timestampAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Given {"message_id":"m","conversation_id":"c"}, the missing content throws here even though
    // both ids are present.
    return ContactFormResponse(
        messageId = messageId ?: throw Util.missingProperty("messageId", "message_id", reader),
        conversationId = conversationId ?: throw Util.missingProperty("conversationId",
            "conversation_id", reader),
        content = content ?: throw Util.missingProperty("content", "content", reader),
        timestamp = timestamp
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ContactFormResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message_id")
    stringAdapter.toJson(writer, value_.messageId)
    writer.name("conversation_id")
    stringAdapter.toJson(writer, value_.conversationId)
    writer.name("content")
    // The nested adapter opens and closes its own object under the "content" name.
    contentAdapter.toJson(writer, value_.content)
    writer.name("timestamp")
    timestampAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }

  /**
   * The capacity is exact: 21 + 53 + 1 = 75 characters.
   */
  public override fun toString(): String = buildString(75) {
      append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Payload.ContactFormResponse")
      append(')')
    }
}
