/*
 * Maps Address to and from a JSON object with eight snake_case keys, each read and written through
 * a single shared nullable String adapter. fromJson walks the object once, assigns each recognised
 * key to its local and skips unknown ones. It builds Address only after endObject, so each field
 * holds the last occurrence of its key in the input. toJson requires a non-null value and writes
 * the eight keys in the same order as options.
 */
package io.xyb.dataccounts.bizaccounts.companysearch.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddressJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Address>() {
  /**
   * Positions here are the indices selectName returns, from 0 for care_of to 7 for street, and the
   * when branches below depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("care_of", "city", "country",
      "house_nr", "po_box", "post_code", "state", "street")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "careOf")

  override fun fromJson(reader: JsonReader): Address {
    reader.beginObject()
    var careOf: String? = null
    var city: String? = null
    var country: String? = null
    var houseNr: String? = null
    var poBox: String? = null
    var postCode: String? = null
    var state: String? = null
    var street: String? = null
    // Example: {"city":"Bern","zip":"3000"} sets city, skips zip together with its value, and
    // leaves the other seven fields null.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> careOf = nullableStringAdapter.fromJson(reader)
        1 -> city = nullableStringAdapter.fromJson(reader)
        2 -> country = nullableStringAdapter.fromJson(reader)
        3 -> houseNr = nullableStringAdapter.fromJson(reader)
        4 -> poBox = nullableStringAdapter.fromJson(reader)
        5 -> postCode = nullableStringAdapter.fromJson(reader)
        6 -> state = nullableStringAdapter.fromJson(reader)
        7 -> street = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Address(
        careOf = careOf,
        city = city,
        country = country,
        houseNr = houseNr,
        poBox = poBox,
        postCode = postCode,
        state = state,
        street = street
    )
  }

  override fun toJson(writer: JsonWriter, value_: Address?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("care_of")
    nullableStringAdapter.toJson(writer, value_.careOf)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value_.city)
    writer.name("country")
    nullableStringAdapter.toJson(writer, value_.country)
    writer.name("house_nr")
    nullableStringAdapter.toJson(writer, value_.houseNr)
    writer.name("po_box")
    nullableStringAdapter.toJson(writer, value_.poBox)
    writer.name("post_code")
    nullableStringAdapter.toJson(writer, value_.postCode)
    writer.name("state")
    nullableStringAdapter.toJson(writer, value_.state)
    writer.name("street")
    nullableStringAdapter.toJson(writer, value_.street)
    writer.endObject()
  }

  /**
   * 29 is the exact text length: 21 for the prefix, 7 for Address and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Address").append(')') }
}
