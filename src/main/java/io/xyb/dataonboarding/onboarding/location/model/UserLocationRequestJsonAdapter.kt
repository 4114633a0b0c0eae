/*
 * Reads and writes UserLocationRequest, passing the nested location object to the UserLocation
 * adapter and handling a second, optional reference key stored on the Request base. location is
 * mandatory; the reference is assigned only when its key appears.
 */
package io.xyb.dataonboarding.onboarding.location.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserLocationRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserLocationRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("location", "quaritec_reference")

  private val userLocationAdapter: JsonAdapter<UserLocation> = moshi.adapter(UserLocation::class.java, emptySet(),
          "location")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
          "quaritecReference")

  override fun fromJson(reader: JsonReader): UserLocationRequest {
    var location: UserLocation? = null
    var quaritecReference: String? = null
    // The Set flag keeps an absent reference key from replacing the base default with null, while
    // an explicit null is still assigned.
    var quaritecReferenceSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null location throws immediately; missing fields inside the location are reported by
        // the nested adapter.
        0 -> location = userLocationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location", "location",
                reader)
        1 -> {
          quaritecReference = nullableStringAdapter.fromJson(reader)
          quaritecReferenceSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Construction fails through Util.missingProperty when no location key was read.
    return UserLocationRequest(
            location = location ?: throw Util.missingProperty("location", "location", reader)
    ).apply {
      if (quaritecReferenceSet) this.quaritecReference = quaritecReference
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserLocationRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("location")
    userLocationAdapter.toJson(writer, value_.location)
    // The reference key is always written, as JSON null when unset.
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("UserLocationRequest").append(')')
    }
}
