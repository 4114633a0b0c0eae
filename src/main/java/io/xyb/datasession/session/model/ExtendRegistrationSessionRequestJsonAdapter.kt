/*
 * Converts an `ExtendRegistrationSessionRequest` to and from a JSON object with the keys
 * `session_token` and `quaritec_reference`, using one shared nullable-string adapter for both.
 * `fromJson` walks the object key by key and builds the request from the token only. It assigns
 * `quaritecReference` afterwards, and only when that key actually appeared, so an absent key keeps
 * the constructor's default. `toJson` always names both keys in the same fixed order.
 */
package io.xyb.datasession.session.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ExtendRegistrationSessionRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ExtendRegistrationSessionRequest>() {
  /**
   * The position of each name here is the case number that `selectName` returns in `fromJson`, so
   * reordering one requires reordering the other.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("session_token", "quaritec_reference")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "sessionToken")

  override fun fromJson(reader: JsonReader): ExtendRegistrationSessionRequest {
    var sessionToken: String? = null
    var quaritecReference: String? = null
    // Tracks presence separately from value, because an explicit JSON null must still overwrite
    // the default while a missing key must not.
    var quaritecReferenceSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> sessionToken = nullableStringAdapter.fromJson(reader)
        1 -> {
          quaritecReference = nullableStringAdapter.fromJson(reader)
          quaritecReferenceSet = true
        }
        -1 -> {
          // `selectName` returns -1 for any key not in `options`; both the name and its value are
          // consumed so that the next `hasNext` call sees the following key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = ExtendRegistrationSessionRequest(sessionToken)
    // Only overwrite the default when the key was present in the JSON
    if (quaritecReferenceSet) {
      result.quaritecReference = quaritecReference
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: ExtendRegistrationSessionRequest?) {
    // This adapter never writes a null request itself; callers that may pass null need the
    // `nullSafe()` wrapper named in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("session_token")
    nullableStringAdapter.toJson(writer, value_.sessionToken)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }

  /**
   * The capacity of 54 is the exact length of the result: 21 characters for the prefix, 32 for the
   * class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("ExtendRegistrationSessionRequest").append(')') }
}
