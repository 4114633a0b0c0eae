/*
 * Reads and writes the single virtual card envelope, where data is optional and message and status
 * are set after construction. Unlike the replacement response, neither an absent nor a null data
 * key throws; both give an object whose data is null. Message and status are assigned only when
 * their keys appeared.
 */
package io.xyb.databanking.card.virtual.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VirtualCardResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VirtualCardResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

  private val nullableVirtualCardAdapter: JsonAdapter<VirtualCard?> =
      moshi.adapter(VirtualCard::class.java, emptySet(), "data")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "status")

  override fun fromJson(reader: JsonReader): VirtualCardResponse {
    var data: VirtualCard? = null
    var message: Int? = null
    var message_set = false
    var status: String? = null
    var status_set = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A null value passes straight through, since the nullable property type needs no
        // unexpectedNull check.
        0 -> data = nullableVirtualCardAdapter.fromJson(reader)
        1 -> {
          message = nullableIntAdapter.fromJson(reader)
          message_set = true
        }
        2 -> {
          status = nullableStringAdapter.fromJson(reader)
          status_set = true
        }
      }
    }
    reader.endObject()
    return VirtualCardResponse(
        data
    ).apply {
      if (message_set) {
        this.message = message
      }
      if (status_set) {
        this.status = status
      }
    }
  }

  /**
   * A null response throws instead of writing JSON null, so callers that need null output must use
   * the nullSafe wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: VirtualCardResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableVirtualCardAdapter.toJson(writer, value_.data)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * The capacity 41 is 21 characters for the prefix, 19 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("VirtualCardResponse").append(')')
  }
}
