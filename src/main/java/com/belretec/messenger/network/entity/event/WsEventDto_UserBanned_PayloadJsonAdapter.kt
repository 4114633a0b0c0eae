/*
 * Converts a user-banned payload between JSON and UserBanned.Payload, whose only known key is
 * timestamp. fromJson skips every other key and leaves timestamp null when the key is absent or
 * null. toJson always emits the timestamp name before its value.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.UserBanned
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class WsEventDto_UserBanned_PayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserBanned.Payload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("timestamp")

  private val timestampAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "timestamp")

  public override fun fromJson(reader: JsonReader): UserBanned.Payload {
    var timestamp: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the timestamp key repeats, the later value overwrites the earlier one.
        0 -> timestamp = timestampAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserBanned.Payload(
        timestamp = timestamp
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UserBanned.Payload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // When the writer's serializeNulls setting is off, which is Moshi's default, a null timestamp
    // makes the writer drop this name rather than write null.
    writer.name("timestamp")
    timestampAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }

  /**
   * 51 is the exact length of the result: 21 for the prefix, 29 for the type name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("WsEventDto.UserBanned.Payload").append(')') }
}
