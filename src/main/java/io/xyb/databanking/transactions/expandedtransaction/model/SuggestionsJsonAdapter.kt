/*
 * Reads and writes Suggestions as an object of two nullable strings, name and img.
 */
package io.xyb.databanking.transactions.expandedtransaction.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SuggestionsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Suggestions>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "img")

  /**
   * One nullable String adapter serves both name and img.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  override fun fromJson(reader: JsonReader): Suggestions? {
    // Both values start null and go straight into the constructor, with no set flags. A missing
    // key and an explicit null therefore give the same result.
    var nameValue: String? = null
    var imgValue: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key repeats, the later value wins, because the variable is overwritten.
        0 -> nameValue = nullableStringAdapter.fromJson(reader)
        1 -> imgValue = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name is skipped first because selectName returned -1 without consuming it.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Suggestions(
        name = nameValue,
        img = imgValue
    )
  }

  /**
   * A null value throws here, and nullSafe() is needed to write null.
   */
  override fun toJson(writer: JsonWriter, value_: Suggestions?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("img")
    nullableStringAdapter.toJson(writer, value_.img)
    writer.endObject()
  }

  /**
   * The capacity is 33: 21 for the prefix, plus 11 for "Suggestions", plus 1 for ")".
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Suggestions").append(')') }
}
