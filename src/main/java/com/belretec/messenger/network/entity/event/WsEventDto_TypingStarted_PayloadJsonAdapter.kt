/*
 * Converts a typing-started payload between JSON and TypingStarted.Payload, mapping the keys
 * conversation_id and timestamp to the Kotlin properties. fromJson reads the object once, keeps
 * the last value seen for each key and skips unknown keys, then builds the payload. toJson writes
 * both keys in a fixed order.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.TypingStarted
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WsEventDto_TypingStarted_PayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TypingStarted.Payload>() {
  /**
   * The order matters: selectName returns 0 for conversation_id and 1 for timestamp, and the when
   * branches in fromJson depend on those indexes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("conversation_id", "timestamp")

  private val conversationIdAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "conversationId")

  private val timestampAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "timestamp")

  public override fun fromJson(reader: JsonReader): TypingStarted.Payload {
    var conversationId: String? = null
    var timestamp: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for conversation_id fails here, while an absent key fails only
        // after the loop, as a missing property.
        0 -> conversationId = conversationIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "conversationId", "conversation_id", reader)
        // timestamp is optional, so an absent key and a JSON null both leave it null.
        1 -> timestamp = timestampAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TypingStarted.Payload(
        conversationId = conversationId ?: throw Util.missingProperty("conversationId",
            "conversation_id", reader),
        timestamp = timestamp
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TypingStarted.Payload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("conversation_id")
    conversationIdAdapter.toJson(writer, value_.conversationId)
    writer.name("timestamp")
    timestampAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }

  /**
   * The capacity 54 is the exact length of the result: 21 for the prefix, 32 for the type name and
   * 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("WsEventDto.TypingStarted.Payload").append(')') }
}
