/*
 * Converts OnfidoApplicantsRequest to and from JSON. fromJson reads application_id and
 * quaritec_reference in one pass. It builds the request from the first value and assigns the second
 * afterwards, but only if that key appeared. toJson always writes both keys, writing null values
 * as JSON null.
 */
package io.xyb.dataonboarding.onfido.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OnfidoApplicantsRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OnfidoApplicantsRequest>() {
  /**
   * Indices 0 and 1 follow this order and must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("application_id",
      "quaritec_reference")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "applicationId")

  override fun fromJson(reader: JsonReader): OnfidoApplicantsRequest {
    var applicationId: String? = null
    var quaritecReference: String? = null
    // Records whether the key was present, so an absent quaritec_reference keeps the default that
    // Request gives the property.
    var quaritecReferenceSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> applicationId = nullableStringAdapter.fromJson(reader)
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
    return OnfidoApplicantsRequest(
        applicationId = applicationId
    ).apply {
      if (quaritecReferenceSet) {
        this.quaritecReference = quaritecReference
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: OnfidoApplicantsRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("application_id")
    nullableStringAdapter.toJson(writer, value_.applicationId)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }

  /**
   * 45 is the exact length of the built text: 21 + 23 + 1.
   */
  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("OnfidoApplicantsRequest").append(')')
  }
}
