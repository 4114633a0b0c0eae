/*
 * Maps the User sender of a delivered message, which has no fields, to and from an empty JSON
 * object. fromJson consumes and discards every key it finds, so any object yields a new User, and
 * toJson always writes an empty object.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class WsEventDto_DeliverMessage_Sender_UserJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WsEventDto.DeliverMessage.Sender.User>() {
  /**
   * No names are registered, so selectName returns -1 for every key and each key is skipped
   * together with its value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  public override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Sender.User {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WsEventDto.DeliverMessage.Sender.User()
  }

  public override fun toJson(writer: JsonWriter, value: WsEventDto.DeliverMessage.Sender.User?): Unit {
    // Null is rejected rather than written; callers that need null must wrap the adapter with
    // nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }

  public override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Sender.User").append(')') }
}
