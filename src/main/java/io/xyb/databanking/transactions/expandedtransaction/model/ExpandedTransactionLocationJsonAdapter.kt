/*
 * Parses and writes ExpandedTransactionLocation as a two-key JSON object, using one shared
 * nullable Double adapter from the given Moshi instance. fromJson accepts lng and lat in either
 * order, skips other keys, and builds the model after the object ends. toJson always writes lng
 * before lat.
 */
package io.xyb.databanking.transactions.expandedtransaction.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ExpandedTransactionLocationJsonAdapter(moshi: Moshi) :
    JsonAdapter<ExpandedTransactionLocation>() {
  /**
   * Index 0 is lng and index 1 is lat. Reordering this list without reordering the branches would
   * swap the coordinates.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lng", "lat")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "lng")

  override fun fromJson(reader: JsonReader): ExpandedTransactionLocation? {
    reader.beginObject()
    var lng: Double? = null
    var lat: Double? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> lng = nullableDoubleAdapter.fromJson(reader)

        1 -> lat = nullableDoubleAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ExpandedTransactionLocation(
        lng = lng,
        lat = lat
    )
  }

  override fun toJson(writer: JsonWriter, value_: ExpandedTransactionLocation?) {
    // A null location cannot open an object, so it must be handled before this adapter is called.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lng")
    nullableDoubleAdapter.toJson(writer, value_.lng)
    writer.name("lat")
    nullableDoubleAdapter.toJson(writer, value_.lat)
    writer.endObject()
  }

  /**
   * Capacity 49 equals the finished label's length.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ExpandedTransactionLocation").append(')')
    }
}
