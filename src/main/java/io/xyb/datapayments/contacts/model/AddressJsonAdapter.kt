/*
 * Reads and writes Address as a flat JSON object with six optional string keys, mapping post_code
 * to postCode. Parsing matches each key against a fixed name table, stores its value in a local,
 * and builds the Address once the object closes. Writing emits every key in a fixed order.
 */
package io.xyb.datapayments.contacts.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddressJsonAdapter(moshi: Moshi) : JsonAdapter<Address>() {
  /**
   * The position of each name here is the index matched in fromJson's when branches, so the two
   * must change together. For example, post_code is index 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("city",
      "post_code", "address", "neighbourhood", "country", "state")

  /**
   * One nullable-string adapter decodes and encodes all six fields, so a JSON null becomes a null
   * property instead of an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "city")

  override fun fromJson(reader: JsonReader): Address? {
    var city: String? = null
    var postCode: String? = null
    var address: String? = null
    var neighbourhood: String? = null
    var country: String? = null
    var state: String? = null
    reader.beginObject()
    // An absent key leaves its local null. A repeated key overwrites the earlier value, so the
    // last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> city = nullableStringAdapter.fromJson(reader)
        1 -> postCode = nullableStringAdapter.fromJson(reader)
        2 -> address = nullableStringAdapter.fromJson(reader)
        3 -> neighbourhood = nullableStringAdapter.fromJson(reader)
        4 -> country = nullableStringAdapter.fromJson(reader)
        5 -> state = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Address(
        city = city,
        postCode = postCode,
        address = address,
        neighbourhood = neighbourhood,
        country = country,
        state = state
    )
  }

  override fun toJson(writer: JsonWriter, value: Address?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null properties are still written under their names; whether the writer keeps or drops them
    // follows its serializeNulls setting.
    writer.beginObject()
    writer.name("city")
    nullableStringAdapter.toJson(writer, value.city)
    writer.name("post_code")
    nullableStringAdapter.toJson(writer, value.postCode)
    writer.name("address")
    nullableStringAdapter.toJson(writer, value.address)
    writer.name("neighbourhood")
    nullableStringAdapter.toJson(writer, value.neighbourhood)
    writer.name("country")
    nullableStringAdapter.toJson(writer, value.country)
    writer.name("state")
    nullableStringAdapter.toJson(writer, value.state)
    writer.endObject()
  }

  override fun toString(): String {
    // The capacity 29 is the exact length of the text: 21 for the prefix, 7 for the class name and
    // 1 for the closing parenthesis.
    return buildString(29) {
      append("GeneratedJsonAdapter(").append("Address").append(')')
    }
  }
}
