/*
 * Converts ResidentialAddressRequest to and from JSON with Moshi. The nested data object goes to
 * the ResidentialAddressRequestData adapter, and the optional quaritec_reference is handled
 * separately.
 */
package io.xyb.dataonboarding.address.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResidentialAddressRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResidentialAddressRequest>() {
  public override fun fromJson(reader: JsonReader): ResidentialAddressRequest {
    var data_: ResidentialAddressRequestData? = null
    var quaritecReference: String? = null
    // The flag records whether quaritec_reference appeared, so an absent key leaves quaritecReference
    // unchanged while an explicit null sets it to null.
    var quaritecReference_set: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null data value fails immediately, and a missing data key fails after the loop when
        // the object is built.
        0 -> data_ = residentialAddressRequestDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
            "data", reader)
        1 -> {
          quaritecReference = nullableStringAdapter.fromJson(reader)
          quaritecReference_set = true
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // quaritecReference is not a constructor parameter, so it is assigned on the built object
    // afterwards.
    val result = ResidentialAddressRequest(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
    if (quaritecReference_set) {
      result.quaritecReference = quaritecReference
    }
    return result
  }

  /**
   * Index 0 is data and index 1 is quaritec_reference, matching the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "quaritec_reference")

  private val residentialAddressRequestDataAdapter: JsonAdapter<ResidentialAddressRequestData> =
      moshi.adapter<ResidentialAddressRequestData>(ResidentialAddressRequestData::class.java, emptySet(), "data")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "quaritecReference")

  /**
   * Writes data first, then quaritec_reference through the nullable adapter.
   */
  public override fun toJson(writer: JsonWriter, value_: ResidentialAddressRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    residentialAddressRequestDataAdapter.toJson(writer, value_.data)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }

  public override fun toString(): String = buildString(47) {
    append("GeneratedJsonAdapter(").append("ResidentialAddressRequest").append(')')
  }
}
