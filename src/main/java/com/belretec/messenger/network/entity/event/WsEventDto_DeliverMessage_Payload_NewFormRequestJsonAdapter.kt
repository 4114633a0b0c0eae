/*
 * Reads and writes the NewFormRequest payload, a single required url stored under the JSON key
 * "ur". fromJson and toJson use the same key, so fromJson can read what toJson writes.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WsEventDto_DeliverMessage_Payload_NewFormRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WsEventDto.DeliverMessage.Payload.NewFormRequest>() {
  /**
   * "ur" is the only recognised key; a key spelled "url" gets -1 from selectName and is skipped,
   * which leaves url null and ends in missingProperty.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ur")

  private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.NewFormRequest {
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Error messages pair the property name url with the JSON name ur, so a failure reports
        // both spellings along with the reader path.
        0 -> url = urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "ur", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WsEventDto.DeliverMessage.Payload.NewFormRequest(
        url = url ?: throw Util.missingProperty("url", "ur", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: WsEventDto.DeliverMessage.Payload.NewFormRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ur")
    urlAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  override fun toString(): String = buildString(70) {
      append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Payload.NewFormRequest").append(')') }
}
