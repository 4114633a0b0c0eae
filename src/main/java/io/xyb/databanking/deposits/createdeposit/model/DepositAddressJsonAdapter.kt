/*
 * Converts DepositAddress to and from a JSON object for Moshi. fromJson collects values by their
 * key index in options, in any input order. It builds the object only after the closing brace, and
 * fails on a missing or null required field. One nullable string adapter serves the four optional
 * fields and a non-null one serves the two required ones.
 */
package io.xyb.databanking.deposits.createdeposit.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DepositAddressJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DepositAddress>() {
  /**
   * selectName returns the position in this list, so the order here must match the when branches
   * in fromJson; any other key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("country",
      "address_line_one", "address_line_two", "post_code", "city", "state")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "country")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "addressLineOne")

  override fun fromJson(reader: JsonReader): DepositAddress? {
    // Every local starts null so an absent key stays detectable; the required ones are checked
    // when the object is built.
    var country: String? = null
    var addressLineOne: String? = null
    var addressLineTwo: String? = null
    var postCode: String? = null
    var city: String? = null
    var state: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> country = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null for a required key fails here, while a key that never appears
        // fails later with missingProperty.
        1 -> addressLineOne = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("addressLineOne", "address_line_one", reader)
        2 -> addressLineTwo = nullableStringAdapter.fromJson(reader)
        3 -> postCode = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("postCode", "post_code", reader)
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
    return DepositAddress(
        country = country,
        addressLineOne = addressLineOne ?: throw Util.missingProperty("addressLineOne",
            "address_line_one", reader),
        addressLineTwo = addressLineTwo,
        postCode = postCode ?: throw Util.missingProperty("postCode", "post_code", reader),
        city = city,
        state = state
    )
  }

  override fun toJson(writer: JsonWriter, value_: DepositAddress?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // All six keys are written in a fixed order; how a null optional field appears depends on the
    // writer's null handling.
    writer.name("country")
    nullableStringAdapter.toJson(writer, value_.country)
    writer.name("address_line_one")
    stringAdapter.toJson(writer, value_.addressLineOne)
    writer.name("address_line_two")
    nullableStringAdapter.toJson(writer, value_.addressLineTwo)
    writer.name("post_code")
    stringAdapter.toJson(writer, value_.postCode)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value_.city)
    writer.name("state")
    nullableStringAdapter.toJson(writer, value_.state)
    writer.endObject()
  }

  /**
   * The capacity 36 is the exact length of GeneratedJsonAdapter(DepositAddress).
   */
  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("DepositAddress").append(')')
  }
}
