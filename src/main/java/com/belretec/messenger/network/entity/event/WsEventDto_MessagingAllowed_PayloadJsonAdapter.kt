/*
 * Converts the payload of a messaging-allowed event between a JSON object with conversation_id and
 * timestamp keys and WsEventDto.MessagingAllowed.Payload. fromJson accepts the keys in any order
 * and skips unknown ones, and it builds the payload after the closing brace. toJson writes both
 * keys in a fixed order. conversation_id must be present and non-null, and timestamp may be
 * missing or null.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WsEventDto_MessagingAllowed_PayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WsEventDto.MessagingAllowed.Payload>() {
  /**
   * Indices returned by selectName follow this order, 0 for conversation_id and 1 for timestamp,
   * and -1 for unknown keys.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("conversation_id", "timestamp")

  private val conversationIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "conversationId")

  private val timestampAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "timestamp")


  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("WsEventDto.MessagingAllowed.Payload").append(')') }


  override fun fromJson(reader: JsonReader): WsEventDto.MessagingAllowed.Payload {
    var conversationId: String? = null
    var timestamp: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here fails immediately, and a repeated key keeps its last value.
          conversationId = conversationIdAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("conversationId", "conversation_id", reader)
        }
        1 -> {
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
    // If conversation_id never appeared, construction fails with a missing-property error; an
    // absent timestamp is passed as null.
    return WsEventDto.MessagingAllowed.Payload(
        conversationId = conversationId ?:
            throw Util.missingProperty("conversationId", "conversation_id", reader),
        timestamp = timestamp,
    )
  }


  override fun toJson(writer: JsonWriter, payload_: WsEventDto.MessagingAllowed.Payload?) {
    if (payload_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("conversation_id")
    conversationIdAdapter.toJson(writer, payload_.conversationId)
    writer.name("timestamp")
    timestampAdapter.toJson(writer, payload_.timestamp)
    writer.endObject()
  }
}
