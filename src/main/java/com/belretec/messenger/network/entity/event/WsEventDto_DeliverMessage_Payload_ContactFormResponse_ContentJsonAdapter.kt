/*
 * Converts the content of a contact form response, with a reply target id, a message text and
 * optional email and name, between JSON and ContactFormResponse.Content. fromJson collects each
 * value into a nullable local as its key appears and skips unknown keys. After endObject it
 * requires reply_to_message_id and message and leaves email and name as read. toJson writes all
 * four names in list order, with the two required strings sharing one non-null adapter and the two
 * optional strings sharing one nullable adapter.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.ContactFormResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WsEventDto_DeliverMessage_Payload_ContactFormResponse_ContentJsonAdapter(moshi: Moshi) :
    JsonAdapter<ContactFormResponse.Content>() {
  /**
   * selectName maps these names to 0 to 3 in this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("reply_to_message_id", "message",
      "email", "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "replyToMessageId")

  /**
   * This nullable adapter serves both email and name, so neither rejects a JSON null.
   */
  private val emailAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "email")

  public override fun fromJson(reader: JsonReader): ContactFormResponse.Content {
    var replyToMessageId: String? = null
    var message: String? = null
    var email: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> replyToMessageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "replyToMessageId", "reply_to_message_id", reader)
        // message is required like replyToMessageId: a JSON null throws at once.
        1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        2 -> email = emailAdapter.fromJson(reader)

        // name is read the same way as email, so an explicit null and a missing key both give
        // null.
        3 -> name = emailAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"reply_to_message_id":"r","message":"m"}, the result has email and name null and no
    // error is thrown.
    return ContactFormResponse.Content(
        replyToMessageId = replyToMessageId ?: throw Util.missingProperty("replyToMessageId",
            "reply_to_message_id", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        email = email,
        name = name
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ContactFormResponse.Content?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reply_to_message_id")
    stringAdapter.toJson(writer, value_.replyToMessageId)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("email")
    emailAdapter.toJson(writer, value_.email)
    writer.name("name")
    // A null name reaches the writer as a JSON null, so whether "name" appears in the output
    // depends on the writer's serializeNulls setting.
    emailAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  /**
   * The capacity is exact: a 21-character prefix, a 61-character type name and a parenthesis make
   * 83.
   */
  public override fun toString(): String = buildString(83) {
      append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Payload.ContactFormResponse.Content")
      append(')')
    }
}
