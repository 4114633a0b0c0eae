/*
 * Maps BizRON to and from a JSON object with the string fields country_iso_2, country_iso_3 and
 * name, any of which may be null. fromJson reads the keys into locals and builds BizRON after
 * endObject.
 */
package io.xyb.dataccounts.bizaccounts.companysearch.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BizRONJsonAdapter(moshi: Moshi) : JsonAdapter<BizRON>() {
  private val options: JsonReader.Options = JsonReader.Options.of("country_iso_2", "country_iso_3",
      "name")

  /**
   * A single adapter is enough because every field is a nullable String.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "countryIso2")

  override fun fromJson(reader: JsonReader): BizRON {
    var countryIso2: String? = null
    var countryIso3: String? = null
    var name: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Each index matches its position in options; a key that never appears leaves its local
      // null.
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
    return BizRON(
        countryIso2 = countryIso2,
        countryIso3 = countryIso3,
        name = name
    )
  }

  override fun toJson(writer: JsonWriter, value_: BizRON?) {
    // Only a null BizRON itself is rejected here; its null fields are handed to the string
    // adapter.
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
   * 21 characters for GeneratedJsonAdapter(, 6 for BizRON and 1 for the parenthesis give 28.
   */
  override fun toString(): String = buildString(28) {
    append("GeneratedJsonAdapter(").append("BizRON").append(')')
  }
}
