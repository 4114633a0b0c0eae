/*
 * Reads and writes BizEUR as a JSON object of three nullable strings: country_iso_2, country_iso_3
 * and name. fromJson gathers them into locals and builds the model when the object closes.
 */
package io.xyb.dataccounts.bizaccounts.companysearch.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BizEURJsonAdapter(moshi: Moshi) : JsonAdapter<BizEUR>() {
  private val options: JsonReader.Options = JsonReader.Options.of("country_iso_2", "country_iso_3",
      "name")

  /**
   * One String adapter serves all three fields, since each is String?.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "countryIso2")

  override fun fromJson(reader: JsonReader): BizEUR {
    var countryIso2: String? = null
    var countryIso3: String? = null
    var name: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Branch numbers follow the order of options; absent keys stay null, and a repeated key
      // keeps its last value.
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
    return BizEUR(
        countryIso2 = countryIso2,
        countryIso3 = countryIso3,
        name = name
    )
  }

  override fun toJson(writer: JsonWriter, value_: BizEUR?) {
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
   * 28 is 21 for GeneratedJsonAdapter(, 6 for BizEUR and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(28) {
    append("GeneratedJsonAdapter(").append("BizEUR").append(')')
  }
}
