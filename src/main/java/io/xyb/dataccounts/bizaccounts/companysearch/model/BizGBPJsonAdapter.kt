/*
 * Converts BizGBP to and from a JSON object holding country_iso_2, country_iso_3 and name, each a
 * nullable string. Reading fills three locals before building the model; writing emits the keys in
 * that same order.
 */
package io.xyb.dataccounts.bizaccounts.companysearch.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BizGBPJsonAdapter(moshi: Moshi) : JsonAdapter<BizGBP>() {
  private val options: JsonReader.Options = JsonReader.Options.of("country_iso_2", "country_iso_3",
      "name")

  /**
   * Shared by all three fields, which are all nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "countryIso2")

  override fun fromJson(reader: JsonReader): BizGBP {
    var countryIso2: String? = null
    var countryIso3: String? = null
    var name: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes 0 to 2 follow the options list; keys not seen stay null, and a key seen twice
      // keeps its later value.
      when (reader.selectName(options)) {
        0 -> countryIso2 = nullableStringAdapter.fromJson(reader)
        1 -> countryIso3 = nullableStringAdapter.fromJson(reader)
        2 -> name = nullableStringAdapter.fromJson(reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BizGBP(
        countryIso2 = countryIso2,
        countryIso3 = countryIso3,
        name = name
    )
  }

  override fun toJson(writer: JsonWriter, value_: BizGBP?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("country_iso_2")
    nullableStringAdapter.toJson(writer, value_.countryIso2)
    writer.name("country_iso_3")
    nullableStringAdapter.toJson(writer, value_.countryIso3)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  /**
   * Capacity 28 = 21 for GeneratedJsonAdapter( + 6 for BizGBP + 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(28) {
    append("GeneratedJsonAdapter(").append("BizGBP").append(')')
  }
}
