/*
 * Reads and writes BoostCloseData as a JSON object with one optional status member, handing the
 * string value to a nullable String adapter taken from the Moshi instance.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class BoostCloseDataJsonAdapter(moshi: Moshi) : JsonAdapter<BoostCloseData>() {
  /**
   * selectName returns each key's position in this list, so "status" gives 0; changing the order
   * changes the branch numbers in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "status")

  override fun fromJson(reader: JsonReader): BoostCloseData {
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the key repeats, the last value wins.
        0 -> status = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Members other than status are consumed whole, so the reader stays on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BoostCloseData(
        status = status
    )
  }

  override fun toJson(writer: JsonWriter, value_: BoostCloseData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("BoostCloseData").append(')')
    }
}
