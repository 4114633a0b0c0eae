/*
 * Reads and writes NewAddress as a JSON object. It requires country, address_line_1 and post_code
 * to be present and non-null, while the other three fields may be missing or null. Two delegates
 * from Moshi split the work: a non-null String adapter for the required fields and a nullable one
 * for the optional fields. fromJson checks in two stages, rejecting an explicit null as soon as
 * its key is read and a missing key only after the object closes.
 */
package io.xyb.databanking.deposits.depositinformation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class NewAddressJsonAdapter(moshi: Moshi) : JsonAdapter<NewAddress>() {
  private val options: JsonReader.Options = JsonReader.Options.of("country", "address_line_1",
      "address_line_2", "post_code", "city", "state")

  /**
   * This adapter is used only for the required fields, which is why each of its reads in fromJson
   * is followed by an elvis throw.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "country")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "addressLineTwo")

  public override fun fromJson(reader: JsonReader): NewAddress {
    // Required fields also start as nullable locals because their key may never appear. A null
    // left after the loop means the key was absent.
    var country: String? = null
    var addressLineOne: String? = null
    var addressLineTwo: String? = null
    var postcode: String? = null
    var city: String? = null
    var state: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required key fails at once through Util.unexpectedNull,
        // which names both the property and the JSON key. For example, {"country": null} fails
        // here before any later keys are read.
        0 -> country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country", "country", reader)
        1 -> addressLineOne = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addressLineOne",
            "address_line_1", reader)
        2 -> addressLineTwo = nullableStringAdapter.fromJson(reader)
        3 -> postcode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postcode",
            "post_code", reader)
        4 -> city = nullableStringAdapter.fromJson(reader)
        5 -> state = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key that never appeared fails here through Util.missingProperty, after the whole
    // object has been consumed. The checks run in argument order, so input holding only city
    // reports country first.
    return NewAddress(
        country = country ?: throw Util.missingProperty("country", "country", reader),
        addressLineOne = addressLineOne ?: throw Util.missingProperty("addressLineOne",
            "address_line_1", reader),
        addressLineTwo = addressLineTwo,
        postcode = postcode ?: throw Util.missingProperty("postcode", "post_code", reader),
        city = city,
        state = state
    )
  }

  public override fun toJson(writer: JsonWriter, value_: NewAddress?) {
    // A null NewAddress is rejected. Its required fields are non-null by type, so stringAdapter
    // never receives null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("country")
    stringAdapter.toJson(writer, value_.country)
    writer.name("address_line_1")
    stringAdapter.toJson(writer, value_.addressLineOne)
    writer.name("address_line_2")
    nullableStringAdapter.toJson(writer, value_.addressLineTwo)
    writer.name("post_code")
    stringAdapter.toJson(writer, value_.postcode)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value_.city)
    writer.name("state")
    nullableStringAdapter.toJson(writer, value_.state)
    writer.endObject()
  }

  /**
   * The capacity of 32 is exactly the length of "GeneratedJsonAdapter(NewAddress)", counted as 21
   * + 10 + 1.
   */
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("NewAddress").append(')') 
    }
}
