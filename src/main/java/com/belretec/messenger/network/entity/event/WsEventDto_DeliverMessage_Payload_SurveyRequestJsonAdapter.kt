/*
 * Converts the SurveyRequest payload of a delivered message to and from JSON. The message id, the
 * conversation id and a nested content object are required, while the timestamp is optional.
 * fromJson stores each key in a local variable in one pass and checks the required ones only after
 * endObject. The content object is decoded by a nested adapter that requires survey_url, and
 * toJson writes the four keys in a fixed order.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WsEventDto_DeliverMessage_Payload_SurveyRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WsEventDto.DeliverMessage.Payload.SurveyRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message_id", "conversation_id",
      "content", "timestamp")

  /**
   * Both ids share this adapter, while the timestamp uses the separate timestampAdapter field.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "messageId")

  private val contentAdapter: JsonAdapter<WsEventDto.DeliverMessage.Payload.SurveyRequest.Content> =
      moshi.adapter(WsEventDto.DeliverMessage.Payload.SurveyRequest.Content::class.java,
      emptySet(), "content")

  private val timestampAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "timestamp")

  override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.SurveyRequest {
    var messageId: String? = null
    var conversationId: String? = null
    var content: WsEventDto.DeliverMessage.Payload.SurveyRequest.Content? = null
    var timestamp: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> messageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageId",
            "message_id", reader)

        1 -> conversationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("conversationId",
            "conversation_id", reader)

        // This call recurses into the Content adapter, so a content object without survey_url
        // fails there, before the remaining keys of this object are read.
        2 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)

        // This is the only branch without a null check: "timestamp": null and an absent key both
        // leave timestamp null, and the constructor accepts that.
        3 -> timestamp = timestampAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"message_id":"m","conversation_id":"c","content":{"survey_url":"s"}} builds a
    // SurveyRequest with timestamp = null, while the same object without conversation_id throws
    // missingProperty here.
    return WsEventDto.DeliverMessage.Payload.SurveyRequest(
        messageId = messageId ?: throw Util.missingProperty("messageId", "message_id", reader),
        conversationId = conversationId ?: throw Util.missingProperty("conversationId",
            "conversation_id", reader),
        content = content ?: throw Util.missingProperty("content", "content", reader),
        timestamp = timestamp
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: WsEventDto.DeliverMessage.Payload.SurveyRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message_id")
    stringAdapter.toJson(writer, value_.messageId)
    writer.name("conversation_id")
    stringAdapter.toJson(writer, value_.conversationId)
    writer.name("content")
    contentAdapter.toJson(writer, value_.content)
    writer.name("timestamp")
    // Unlike the other three values, timestamp may be null here, and it is then passed to the
    // writer as a null value.
    timestampAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }

  override fun toString(): String = buildString(69) {
      append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Payload.SurveyRequest").append(')') }
}
