/*
 * Converts the File record of a form response to and from JSON with Moshi, and all five fields are
 * required and non-null. fromJson reads the object in one pass and stores each recognised key in a
 * local variable. It builds the File only after endObject, so a missing key is reported only once
 * the whole object has been read. toJson always writes the five keys in a fixed order and uses one
 * String adapter for all four text fields.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WsEventDto_DeliverMessage_Payload_FormResponse_FileJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WsEventDto.DeliverMessage.Payload.FormResponse.File>() {
  /**
   * selectName returns the position of the matched name in this list, so 0 means checksum and 3
   * means content_type; reordering the list without changing the when branches would send values
   * to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("checksum", "size", "url",
      "content_type", "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "checksum")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "size")

  override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.FormResponse.File {
    var checksum: String? = null
    var size: Long? = null
    var url: String? = null
    var contentType: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the last value wins because each branch simply reassigns. A JSON
      // null for any known key throws at once through unexpectedNull, which names both the Kotlin
      // property and the JSON key.
      when (reader.selectName(options)) {
        0 -> checksum = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("checksum",
            "checksum", reader)

        1 -> size = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size",
            reader)

        2 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
            reader)

        3 -> contentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentType",
            "content_type", reader)

        4 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName has already consumed the key, and skipValue now discards the whole value,
          // nested objects and arrays included, so the loop resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"checksum":"a","size":12,"url":"u","name":"f"} reads every key, then throws
    // missingProperty for contentType/content_type here, because required fields are checked only
    // after the object is closed.
    return WsEventDto.DeliverMessage.Payload.FormResponse.File(
        checksum = checksum ?: throw Util.missingProperty("checksum", "checksum", reader),
        size = size ?: throw Util.missingProperty("size", "size", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        contentType = contentType ?: throw Util.missingProperty("contentType", "content_type",
            reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: WsEventDto.DeliverMessage.Payload.FormResponse.File?) {
    if (value_ == null) {
      // A null File is rejected instead of written; callers that need a JSON null wrap this
      // adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("checksum")
    stringAdapter.toJson(writer, value_.checksum)
    writer.name("size")
    longAdapter.toJson(writer, value_.size)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("content_type")
    stringAdapter.toJson(writer, value_.contentType)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  /**
   * The result is only a readable label, and the buildString argument is just the initial
   * capacity.
   */
  override fun toString(): String = buildString(73) {
      append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Payload.FormResponse.File").append(')') }
}
