/*
 * Converts UserLocation to and from a JSON object with the keys longitude, latitude and
 * is_spoofed. fromJson collects each key into a nullable local while looping, then builds the
 * object only when all three were seen. Both coordinates share one String adapter.
 */
package io.xyb.dataonboarding.onboarding.location.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserLocationJsonAdapter(moshi: Moshi) : JsonAdapter<UserLocation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("longitude", "latitude", "is_spoofed")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "longitude")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isSpoofed")

  override fun fromJson(reader: JsonReader): UserLocation {
    // Locals start null so a missing key can be detected after the loop; a duplicate key
    // overwrites the earlier value.
    var longitude: String? = null
    var latitude: String? = null
    var isSpoofed: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for any key throws at once through Util.unexpectedNull, naming
        // both the Kotlin property and the JSON key.
        0 -> longitude = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude", "longitude",
            reader)
        1 -> latitude = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude", "latitude",
            reader)
        2 -> isSpoofed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSpoofed", "is_spoofed",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key never seen throws Util.missingProperty here; for example
    // {"longitude":"1","latitude":"2"} fails on isSpoofed.
    return UserLocation(
        longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
        latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
        isSpoofed = isSpoofed ?: throw Util.missingProperty("isSpoofed", "is_spoofed", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserLocation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the fixed order longitude, latitude, is_spoofed, whatever order they
    // were read in.
    writer.beginObject()
    writer.name("longitude")
    stringAdapter.toJson(writer, value_.longitude)
    writer.name("latitude")
    stringAdapter.toJson(writer, value_.latitude)
    writer.name("is_spoofed")
    booleanAdapter.toJson(writer, value_.isSpoofed)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("UserLocation").append(')')
  }
}
