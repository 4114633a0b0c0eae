/*
 * Reads and writes RegisterClientRequest as a JSON object with session_token, challenge_response
 * and quaritec_reference. Both tokens are required. A JSON null fails while its value is read, and a
 * missing key fails once the whole object has been read. quaritecReference is optional and is set on
 * the built object only when its key was present.
 */
package io.xyb.dataonboarding.onboarding.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter that reads and writes [RegisterClientRequest] as JSON.
 */
class RegisterClientRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegisterClientRequest>() {
  /**
   * selectName returns 0, 1 or 2 for these keys, and those are the when branches in fromJson, so
   * this order must match them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("session_token",
      "challenge_response", "quaritec_reference")

  /**
   * This one non-null adapter serves both required String properties.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "sessionToken")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "quaritecReference")

  override fun fromJson(reader: JsonReader): RegisterClientRequest {
    var sessionToken: String? = null
    var challengeResponse: String? = null
    var quaritecReference: String? = null
    var quaritecReference_set: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          sessionToken = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("sessionToken", "session_token", reader)
        }
        1 -> {
          challengeResponse = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("challengeResponse", "challenge_response", reader)
        }
        2 -> {
          quaritecReference = nullableStringAdapter.fromJson(reader)
          // The flag records presence, not value: {"quaritec_reference": null} sets the property to
          // null, while leaving out the key keeps its constructed value.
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
    // Missing keys are checked only after endObject, so {"session_token":"a"} is read in full and
    // then fails for challenge_response.
    return RegisterClientRequest(
        sessionToken = sessionToken ?:
            throw Util.missingProperty("sessionToken", "session_token", reader),
        challengeResponse = challengeResponse ?:
            throw Util.missingProperty("challengeResponse", "challenge_response", reader)
    ).apply {
      if (quaritecReference_set) {
        this.quaritecReference = quaritecReference
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: RegisterClientRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("session_token")
    stringAdapter.toJson(writer, value_.sessionToken)
    writer.name("challenge_response")
    stringAdapter.toJson(writer, value_.challengeResponse)
    writer.name("quaritec_reference")
    // A null quaritecReference is written as a JSON null; whether the key appears at all depends on
    // the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("RegisterClientRequest").append(')') }
}
