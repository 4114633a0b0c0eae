/*
 * Reads and writes SelectModeDataResponse as a JSON object with the keys "data", "message" and
 * "status". The "data" value goes to whatever adapter the Moshi instance returns for the sealed
 * SelectModeAbstractData type, so that adapter, not this one, decides which subtype is built.
 * Message and status are applied after construction, and only when their keys appear.
 */
package io.xyb.datasession.forgotpasscodev2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SelectModeDataResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SelectModeDataResponse>() {
  /**
   * Indices from selectName: 0 for data, 1 for message, 2 for status, -1 for unknown.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

  private val selectModeAbstractDataAdapter: JsonAdapter<SelectModeAbstractData> =
      moshi.adapter(SelectModeAbstractData::class.java, emptySet(), "data")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  /**
   * 44 is the exact length: 21 + 22 + 1.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SelectModeDataResponse").append(')')
   }

  override fun fromJson(reader: JsonReader): SelectModeDataResponse {
    var data_: SelectModeAbstractData? = null
    var message: Int? = null
    var status: String? = null
    var message_set: Boolean = false
    var status_set: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null "data" throws at once, while a missing one throws only after the whole object has
        // been read.
        0 -> 
          // data_ was declared non-null, so fail
          data_ = selectModeAbstractDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
              "data", reader)
        1 -> {
          message = nullableIntAdapter.fromJson(reader)
          message_set = true
        }
        2 -> {
          status = nullableStringAdapter.fromJson(reader)
          status_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SelectModeDataResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    ).apply {
      if (message_set) {
        this.message = message
      }
      if (status_set) {
        this.status = status
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: SelectModeDataResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    // The nullable adapters are called even when the value is null.
    selectModeAbstractDataAdapter.toJson(writer, value_.data)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
