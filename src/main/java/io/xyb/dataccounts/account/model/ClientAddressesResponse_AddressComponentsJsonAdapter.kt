/*
 * Converts the AddressComponents part of a client address between JSON and its Kotlin class. Six
 * keys are required (full_address, house, street, city, post_code, country), and two may be null
 * or absent (state, apartment_number). Some JSON keys differ from the property names: house maps
 * to houseNumber, and the underscored keys map to camel-case properties. fromJson collects values
 * into locals while walking the object and checks the required ones only after endObject, so key
 * order in the input does not matter. toJson writes all eight keys in a fixed order.
 */
package io.xyb.dataccounts.account.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ClientAddressesResponse_AddressComponentsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ClientAddressesResponse.AddressComponents>() {
  private val options: JsonReader.Options = JsonReader.Options.of("full_address",
      "state", "house", "street", "city", "post_code", "country", "apartment_number")

  /**
   * One String adapter serves all the required fields. It returns null for a JSON null, and each
   * branch turns that into an unexpectedNull error naming both the property and the JSON key.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fullAddress")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "state")

  override fun fromJson(reader: JsonReader): ClientAddressesResponse.AddressComponents {
    var fullAddress: String? = null
    var state: String? = null
    var houseNumber: String? = null
    var street: String? = null
    var city: String? = null
    var postCode: String? = null
    var country: String? = null
    var apartmentNumber: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key given twice keeps its last value. For {"house": null}, reading stops at that key
        // with an error for houseNumber.
        0 -> fullAddress = stringAdapter.fromJson(reader) ?: throw unexpectedNull("fullAddress",
            "full_address", reader)
        1 -> state = nullableStringAdapter.fromJson(reader)
        2 -> houseNumber = stringAdapter.fromJson(reader) ?: throw unexpectedNull("houseNumber",
            "house", reader)
        3 -> street = stringAdapter.fromJson(reader) ?: throw unexpectedNull("street", "street",
            reader)
        4 -> city = stringAdapter.fromJson(reader) ?: throw unexpectedNull("city", "city", reader)
        5 -> postCode = stringAdapter.fromJson(reader) ?: throw unexpectedNull("postCode",
            "post_code", reader)
        6 -> country = stringAdapter.fromJson(reader) ?: throw unexpectedNull("country", "country",
            reader)
        7 -> apartmentNumber = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key that never appeared leaves its local null and raises missingProperty here.
    // For example, an object with only full_address fails on houseNumber, the first missing value
    // in argument order.
    return ClientAddressesResponse.AddressComponents(
        fullAddress = fullAddress ?: throw missingProperty("fullAddress", "full_address", reader),
        state = state,
        houseNumber = houseNumber ?: throw missingProperty("houseNumber", "house", reader),
        street = street ?: throw missingProperty("street", "street", reader),
        city = city ?: throw missingProperty("city", "city", reader),
        postCode = postCode ?: throw missingProperty("postCode", "post_code", reader),
        country = country ?: throw missingProperty("country", "country", reader),
        apartmentNumber = apartmentNumber
    )
  }

  override fun toJson(writer: JsonWriter, value_: ClientAddressesResponse.AddressComponents?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("full_address")
    stringAdapter.toJson(writer, value_.fullAddress)
    writer.name("state")
    nullableStringAdapter.toJson(writer, value_.state)
    writer.name("house")
    stringAdapter.toJson(writer, value_.houseNumber)
    writer.name("street")
    stringAdapter.toJson(writer, value_.street)
    writer.name("city")
    stringAdapter.toJson(writer, value_.city)
    writer.name("post_code")
    stringAdapter.toJson(writer, value_.postCode)
    writer.name("country")
    stringAdapter.toJson(writer, value_.country)
    writer.name("apartment_number")
    nullableStringAdapter.toJson(writer, value_.apartmentNumber)
    writer.endObject()
  }

  /**
   * The capacity 63 is the exact length of the result: 21 characters of prefix, 41 of type name
   * and the closing parenthesis.
   */
  override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("ClientAddressesResponse.AddressComponents")
      append(')') }
}
