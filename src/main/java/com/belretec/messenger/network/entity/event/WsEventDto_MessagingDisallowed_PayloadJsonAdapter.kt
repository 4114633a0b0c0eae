/*
 * Converts the payload of a MessagingDisallowed event between the JSON keys conversation_id and
 * timestamp and the Kotlin fields conversationId and timestamp. Neither field has a default, so
 * fromJson collects values into locals and calls the constructor directly once the object closes,
 * with no mask or reflection.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class WsEventDto_MessagingDisallowed_PayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WsEventDto.MessagingDisallowed.Payload>() {
  /**
   * 60 is the exact length built: 21 for the prefix, 38 for the type name and 1 for ")".
   */
  public override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("WsEventDto.MessagingDisallowed.Payload").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("conversation_id",
      "timestamp")

  private val conversationIdAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "conversationId")

  private val timestampAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "timestamp")

  public override fun fromJson(reader: JsonReader): WsEventDto.MessagingDisallowed.Payload {
    var conversationId: String? = null
    var timestamp: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // conversation_id must be present and non-null: a null throws here, and absence throws
        // when the object is built.
        0 -> conversationId = conversationIdAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("conversationId", "conversation_id", reader)
        // timestamp accepts a JSON null and may be left out, and in both cases the field is built
        // as null.
        1 -> timestamp = timestampAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A later duplicate key has already overwritten any earlier value by this point.
    return WsEventDto.MessagingDisallowed.Payload(
        conversationId = conversationId ?: throw Util.missingProperty("conversationId",
            "conversation_id", reader),
        timestamp = timestamp,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: WsEventDto.MessagingDisallowed.Payload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("conversation_id")
    conversationIdAdapter.toJson(writer, value_.conversationId)
    // The timestamp key is written even when the value is null.
    writer.name("timestamp")
    timestampAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }
}
