/*
 * Converts a user-unbanned payload between JSON and UserUnbanned.Payload, reading only the
 * timestamp key and skipping any other. A missing or null timestamp yields a payload with a null
 * timestamp. toJson writes the timestamp name on every call.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.UserUnbanned
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class WsEventDto_UserUnbanned_PayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserUnbanned.Payload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("timestamp")

  private val timestampAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "timestamp")

  public override fun fromJson(reader: JsonReader): UserUnbanned.Payload {
    var timestamp: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A duplicated timestamp key keeps the last value read.
        0 -> timestamp = timestampAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserUnbanned.Payload(
        timestamp = timestamp
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UserUnbanned.Payload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Under Moshi's default of serializeNulls being off, a null timestamp causes the writer to
    // omit this name rather than emit null.
    writer.name("timestamp")
    timestampAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }

  /**
   * 53 is the exact length of the result: 21 for the prefix, 31 for the type name and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("WsEventDto.UserUnbanned.Payload").append(')') }
}
