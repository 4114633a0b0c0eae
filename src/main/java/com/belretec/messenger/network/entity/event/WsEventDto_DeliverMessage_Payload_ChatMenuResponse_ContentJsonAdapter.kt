/*
 * Converts a chat menu response's content between JSON and ChatMenuResponse.Content, mapping
 * snake_case keys onto two required string properties. fromJson holds each value in a nullable
 * local while it scans the object and builds the result only after endObject, so the keys may come
 * in any order. toJson writes both keys in a fixed order through the same non-null String adapter.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.ChatMenuResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WsEventDto_DeliverMessage_Payload_ChatMenuResponse_ContentJsonAdapter(moshi: Moshi) : JsonAdapter<ChatMenuResponse.Content>() {
  /**
   * selectName returns the position in this list, so reply_to_message_id is 0 and chosen_option_id
   * is 1, matching the branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("reply_to_message_id",
      "chosen_option_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "replyToMessageId")

  public override fun fromJson(reader: JsonReader): ChatMenuResponse.Content {
    var replyToMessageId: String? = null
    var chosenOptionId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key whose value is JSON null fails at once, while an absent key fails only after the
        // loop; if a key repeats, the later value wins.
        0 -> replyToMessageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "replyToMessageId", "reply_to_message_id", reader)
        1 -> chosenOptionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "chosenOptionId", "chosen_option_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping only the name would leave its value as the next token, so both are consumed.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"chosen_option_id":"x"}, replyToMessageId is still null here, so this throws a
    // missing-property error that names both spellings.
    return ChatMenuResponse.Content(
        replyToMessageId = replyToMessageId ?: throw Util.missingProperty("replyToMessageId",
            "reply_to_message_id", reader),
        chosenOptionId = chosenOptionId ?: throw Util.missingProperty("chosenOptionId",
            "chosen_option_id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ChatMenuResponse.Content?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reply_to_message_id")
    stringAdapter.toJson(writer, value_.replyToMessageId)
    writer.name("chosen_option_id")
    stringAdapter.toJson(writer, value_.chosenOptionId)
    writer.endObject()
  }

  /**
   * The capacity is exact: a 21-character prefix, the 58-character type name and the closing
   * parenthesis make 80.
   */
  public override fun toString(): String = buildString(80) {
      append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Payload.ChatMenuResponse.Content")
      append(')')
    }
}
