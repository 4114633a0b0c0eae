/*
 * Reads and writes AddressVerificationRequired as a JSON object with one optional "result" key,
 * using a nullable Boolean adapter obtained from the Moshi instance.
 */
package io.xyb.dataonboarding.onboarding.location.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddressVerificationRequiredJsonAdapter(moshi: Moshi) : JsonAdapter<AddressVerificationRequired>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "result")

  override fun fromJson(reader: JsonReader): AddressVerificationRequired {
    // If "result" is missing or JSON null, result stays null, so an empty object {} yields
    // AddressVerificationRequired(result = null); a repeated key keeps the last value.
    var result: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> result = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AddressVerificationRequired(
        result = result
    )
  }

  /**
   * A null value is rejected outright; callers that need null output must wrap this adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: AddressVerificationRequired?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The key is always written, as JSON null when result is null, so output never omits it.
    writer.name("result")
    nullableBooleanAdapter.toJson(writer, value_.result)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("AddressVerificationRequired").append(')')
  }
}
