/*
 * Reads and writes TccCollectionResponse as a JSON object with the keys data, message and status.
 * fromJson reads the keys in whatever order they arrive into local variables and skips unknown
 * keys. It builds the response from data alone, then assigns message and status to the inherited
 * properties only when their keys were present. toJson always writes all three names in a fixed
 * order.
 */
package io.xyb.databanking.deposits.tcccollection.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TccCollectionResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TccCollectionResponse>() {
  /**
   * Positions here are the indices that selectName returns in fromJson: 0 for data, 1 for message,
   * 2 for status, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

  private val nullableTccCollectionDataAdapter: JsonAdapter<TccCollectionData?> =
      moshi.adapter(TccCollectionData::class.java, emptySet(), "data")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("TccCollectionResponse").append(')') }

  override fun fromJson(reader: JsonReader): TccCollectionResponse {
    var data: TccCollectionData? = null
    var message: Int? = null
    var status: String? = null
    // These flags tell an absent key apart from one sent as null, so a missing key leaves message
    // or status as the constructor set them.
    var message_set = false
    var status_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // If a key repeats, the later value overwrites the earlier one.
          data = nullableTccCollectionDataAdapter.fromJson(reader)
        }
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
    // Only data goes through the constructor; message and status are set on the built object
    // afterwards.
    val result = TccCollectionResponse(
        data = data
    )
    if (message_set) {
      result.message = message
    }
    if (status_set) {
      result.status = status
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: TccCollectionResponse?) {
    if (value_ == null) {
      // A null value throws rather than being written as JSON null; callers that need null support
      // wrap the adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableTccCollectionDataAdapter.toJson(writer, value_.data)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
