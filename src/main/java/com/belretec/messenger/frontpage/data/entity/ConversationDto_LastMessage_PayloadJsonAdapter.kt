/*
 * Maps ConversationDto.LastMessage.Payload to a JSON object whose snake_case keys conversation_id
 * and message_id become camelCase properties. timestamp is optional and may be null.
 * conversation_id, message_id, type and content are required and must not be null. content is
 * decoded by the adapter Moshi provides for Payload.Content. fromJson gathers the values in any
 * key order and builds the Payload after endObject, and toJson writes the keys back under their
 * JSON names.
 */
package com.belretec.messenger.frontpage.data.entity

import com.belretec.messenger.frontpage.data.entity.ConversationDto.LastMessage
import com.belretec.messenger.frontpage.data.entity.ConversationDto.LastMessage.Payload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConversationDto_LastMessage_PayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<LastMessage.Payload>() {
  /**
   * Positions 0 to 4 match the when branches, and selectName compares the JSON spellings here, not
   * the property names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("timestamp",
      "conversation_id", "message_id", "type", "content")

  /**
   * Kept apart from stringAdapter because its values may be null, though both come from the same
   * String lookup.
   */
  private val timestampAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "timestamp")
  /**
   * One instance serves conversation_id, message_id and type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "conversationId")
  private val contentAdapter: JsonAdapter<Payload.Content> =
      moshi.adapter(Payload.Content::class.java, emptySet(), "content")

  @Suppress("Unchecked_cast")
  override fun fromJson(reader: JsonReader): LastMessage.Payload {
    reader.beginObject()
    var timestamp: String? = null
    var conversationId: String? = null
    var messageId: String? = null
    var type: String? = null
    var content: Payload.Content? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check here, so a null timestamp and a missing one both end as null.
        0 ->
            timestamp = timestampAdapter.fromJson(reader)
        1 ->
            conversationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "conversationId", "conversation_id", reader)
        2 -> messageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageId",
            "message_id", reader)
        3 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        4 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"conversation_id":"c","message_id":"m","type":"t","content":{}} succeeds with
    // timestamp null, but leaving out message_id throws missingProperty for it.
    return Payload(
        timestamp = timestamp,
        conversationId = conversationId ?: throw Util.missingProperty("conversationId",
            "conversation_id", reader),
        messageId = messageId ?: throw Util.missingProperty("messageId", "message_id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        content = content ?: throw Util.missingProperty("content", "content", reader)
    )
  }

  /**
   * A null value throws instead of writing JSON null, so callers that need nulls wrap this adapter
   * with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: LastMessage.Payload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timestamp")
    timestampAdapter.toJson(writer, value_.timestamp)
    writer.name("conversation_id")
    stringAdapter.toJson(writer, value_.conversationId)
    writer.name("message_id")
    stringAdapter.toJson(writer, value_.messageId)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("content")
    contentAdapter.toJson(writer, value_.content)
    writer.endObject()
  }

  /**
   * 57 is 21 characters for the prefix, 35 for the type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("ConversationDto.LastMessage.Payload").append(')')
    }
}
