/*
 * Converts ResidentialAddressRequestData to and from JSON with Moshi. fromJson collects each known
 * key into a nullable local and builds the object only after the whole JSON object has been read,
 * so every field must be present and non-null. toJson always writes all eight keys in a fixed
 * order through one shared String adapter.
 */
package io.xyb.dataonboarding.address.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResidentialAddressRequestDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResidentialAddressRequestData>() {
  public override fun fromJson(reader: JsonReader): ResidentialAddressRequestData {
    // Locals start as null, so after the loop a key that never appeared can be found and reported
    // as missing.
    var state: String? = null
    var houseNr: String? = null
    var apartmentNumber: String? = null
    var street: String? = null
    var city: String? = null
    var postCode: String? = null
    var country: String? = null
    var preferredLanguage: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indices 0 to 7 follow the order of names in options, and -1 means a key that is not listed
      // there.
      when (reader.selectName(options)) {
        // An explicit JSON null throws unexpectedNull at once, naming both the Kotlin property and
        // its JSON key.
        0 -> state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
        1 -> houseNr = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("houseNr", "house_nr", reader)
        2 -> apartmentNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apartmentNumber",
            "apartment_number", reader)
        3 -> street = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("street", "street", reader)
        4 -> city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city", "city", reader)
        5 -> postCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postCode", "post_code", reader)
        6 -> country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country", "country", reader)
        7 -> preferredLanguage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preferredLanguage",
            "preferred_language", reader)
        -1 -> {
          // Extra keys are read and ignored, so payloads that carry more fields still parse.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key absent from the input throws missingProperty here. For example, an object that lacks
    // post_code fails on postCode even when every other field is set.
    return ResidentialAddressRequestData(
        state = state ?: throw Util.missingProperty("state", "state", reader),
        houseNr = houseNr ?: throw Util.missingProperty("houseNr", "house_nr", reader),
        apartmentNumber = apartmentNumber ?: throw Util.missingProperty("apartmentNumber", "apartment_number", reader),
        street = street ?: throw Util.missingProperty("street", "street", reader),
        city = city ?: throw Util.missingProperty("city", "city", reader),
        postCode = postCode ?: throw Util.missingProperty("postCode", "post_code", reader),
        country = country ?: throw Util.missingProperty("country", "country", reader),
        preferredLanguage = preferredLanguage ?: throw Util.missingProperty("preferredLanguage",
            "preferred_language", reader)
    )
  }

  /**
   * Changing this order means renumbering the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("state", "house_nr", "apartment_number", "street",
      "city", "post_code", "country", "preferred_language")

  /**
   * One non-null String adapter is shared by all eight fields because they all have the same type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "state")

  public override fun toJson(writer: JsonWriter, value_: ResidentialAddressRequestData?) {
    // Null values must be wrapped with nullSafe so that they never reach this method.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("state")
    stringAdapter.toJson(writer, value_.state)
    writer.name("house_nr")
    stringAdapter.toJson(writer, value_.houseNr)
    writer.name("apartment_number")
    stringAdapter.toJson(writer, value_.apartmentNumber)
    writer.name("street")
    stringAdapter.toJson(writer, value_.street)
    writer.name("city")
    stringAdapter.toJson(writer, value_.city)
    writer.name("post_code")
    stringAdapter.toJson(writer, value_.postCode)
    writer.name("country")
    stringAdapter.toJson(writer, value_.country)
    writer.name("preferred_language")
    stringAdapter.toJson(writer, value_.preferredLanguage)
    writer.endObject()
  }

  public override fun toString(): String = buildString(51) {
    append("GeneratedJsonAdapter(").append("ResidentialAddressRequestData").append(')')
  }
}
