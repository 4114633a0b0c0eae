/*
 * Reads and writes PlaceOfBirthRequest as a JSON object. fromJson makes one pass over the object
 * and keeps each known key in a local. It then builds the object, which requires country_of_birth,
 * and sets quaritecReference afterwards only if that key appeared. toJson writes all four keys in a
 * fixed order. Both directions share the String adapters that Moshi supplies at construction.
 */
package io.xyb.dataonboarding.onboarding.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter that reads and writes [PlaceOfBirthRequest] as JSON.
 */
class PlaceOfBirthRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PlaceOfBirthRequest>() {
  /**
   * selectName returns a position in this list, so the when branches in fromJson rely on this
   * exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("country_of_birth",
      "city_of_birth", "place_of_birth_google_place_id", "quaritec_reference")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "countryOfBirthIso3")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "cityOfBirth")

  override fun fromJson(reader: JsonReader): PlaceOfBirthRequest {
    var countryOfBirthIso3: String? = null
    var cityOfBirth: String? = null
    var placeOfBirthGooglePlaceId: String? = null
    var quaritecReference: String? = null
    // Records whether the key was present: an absent key leaves the constructed object's own
    // value, while an explicit null overwrites it.
    var quaritecReference_set: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null fails at once, and the error names both the property and its JSON key.
          countryOfBirthIso3 = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("countryOfBirthIso3", "country_of_birth", reader)
        }
        1 -> {
          cityOfBirth = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          placeOfBirthGooglePlaceId = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          quaritecReference = nullableStringAdapter.fromJson(reader)
          quaritecReference_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips the unknown key's whole value, including any nested object or array, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PlaceOfBirthRequest(
        countryOfBirthIso3 = countryOfBirthIso3 ?:
            throw Util.missingProperty("countryOfBirthIso3", "country_of_birth", reader),
        cityOfBirth = cityOfBirth,
        placeOfBirthGooglePlaceId = placeOfBirthGooglePlaceId
    ).apply {
      if (quaritecReference_set) {
        this.quaritecReference = quaritecReference
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: PlaceOfBirthRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("country_of_birth")
    stringAdapter.toJson(writer, value_.countryOfBirthIso3)
    writer.name("city_of_birth")
    nullableStringAdapter.toJson(writer, value_.cityOfBirth)
    writer.name("place_of_birth_google_place_id")
    nullableStringAdapter.toJson(writer, value_.placeOfBirthGooglePlaceId)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }

  /**
   * The capacity 41 is the exact length of the result: 21 prefix characters, 19 for the class name
   * and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("PlaceOfBirthRequest").append(')') }
}
