/*
 * Serializes the availability request as an object holding one optional reference string. It reads
 * the object back by creating a fresh request and copying the parsed value in.
 */
package io.xyb.databanking.deposits.googlepay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GooglePayAvailabilityRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<GooglePayAvailabilityRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("quaritec_reference")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "quaritecReference")

  override fun fromJson(reader: JsonReader): GooglePayAvailabilityRequest {
    var quaritecReference: String? = null
    // Tracks whether the key appeared at all, because a present null and an absent key both leave
    // the local null.
    var quaritecReference_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          quaritecReference = nullableStringAdapter.fromJson(reader)
          quaritecReference_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GooglePayAvailabilityRequest().apply {
      // Only a key seen in the input overwrites the field. So {} keeps whatever value the
      // constructor set, while a JSON null replaces it with null.
      if (quaritecReference_set) {
        this.quaritecReference = quaritecReference
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: GooglePayAvailabilityRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value.quaritecReference)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("GooglePayAvailabilityRequest").append(')') }
}
