/*
 * Reads and writes PlaceOfBirthResponse as a JSON object with suggested_country and
 * city_required_countries. fromJson walks the object key by key, matches each name against the
 * fixed options list and hands the value to a string or list-of-strings adapter. toJson writes
 * both keys back in the same order.
 */
package io.xyb.dataonboarding.entitlement.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("unused", "DEPRECATION")
class PlaceOfBirthResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<PlaceOfBirthResponse>() {
  /**
   * The position of each name here is the index selectName returns, which the branches in fromJson
   * rely on.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("suggested_country", "city_required_countries")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "suggestedCountryIso3")

  /**
   * The parameterized type List<String> makes Moshi supply an adapter that reads a JSON array
   * whose elements are strings.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
          "cityRequiredCountries")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PlaceOfBirthResponse").append(')') }

  override fun fromJson(reader: JsonReader): PlaceOfBirthResponse {
    // Both fields start null, so an absent key and an explicit JSON null give the same null
    // property.
    var suggestedCountryIso3: String? = null
    var cityRequiredCountries: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // If a key appears twice, the later value overwrites the earlier one.
        0 -> suggestedCountryIso3 = nullableStringAdapter.fromJson(reader)
        1 -> cityRequiredCountries = nullableListOfStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return PlaceOfBirthResponse(
        suggestedCountryIso3 = suggestedCountryIso3,
        cityRequiredCountries = cityRequiredCountries,
    )
  }

  override fun toJson(writer: JsonWriter, value_: PlaceOfBirthResponse?) {
    // Throws instead of writing JSON null; wrap the adapter with nullSafe() to accept null values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("suggested_country")
    nullableStringAdapter.toJson(writer, value_.suggestedCountryIso3)
    writer.name("city_required_countries")
    nullableListOfStringAdapter.toJson(writer, value_.cityRequiredCountries)
    writer.endObject()
  }
}
