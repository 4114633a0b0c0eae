/*
 * Parses and writes the replacement response envelope: a required data object, plus message and
 * status values that are assigned after construction. fromJson hands the nested object to the
 * VirtualCardReplacementResponse adapter, so that adapter's required-field checks run inside this
 * loop. toJson writes data, message and status in that order.
 */
package io.xyb.databanking.card.virtual.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VirtualCardReplaceResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VirtualCardReplaceResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

  private val virtualCardReplacementResponseAdapter: JsonAdapter<VirtualCardReplacementResponse> =
      moshi.adapter(VirtualCardReplacementResponse::class.java, emptySet(), "data")

  /**
   * message is read through a nullable Int adapter, so a non-numeric string under that key fails
   * parsing instead of being kept as text.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "status")

  override fun fromJson(reader: JsonReader): VirtualCardReplaceResponse {
    var data_: VirtualCardReplacementResponse? = null
    var message: Int? = null
    // These flags stop absent message and status keys from overwriting the values the object holds
    // after construction. A key that is present, even with null, is always assigned.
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
        // An explicit null for data throws unexpectedNull here. If the key never appears,
        // missingProperty is thrown after endObject.
        0 -> data_ = virtualCardReplacementResponseAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("data_", "data", reader)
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
    return VirtualCardReplaceResponse(
        data_ ?: throw Util.missingProperty("data_", "data", reader)
    ).apply {
      if (message_set) {
        this.message = message
      }
      if (status_set) {
        this.status = status
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: VirtualCardReplaceResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    virtualCardReplacementResponseAdapter.toJson(writer, value_.data)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * The capacity 48 is 21 characters for the prefix, 26 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("VirtualCardReplaceResponse").append(')')
  }
}
