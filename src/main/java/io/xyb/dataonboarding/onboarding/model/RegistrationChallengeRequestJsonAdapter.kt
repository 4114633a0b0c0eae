/*
 * Reads and writes RegistrationChallengeRequest as a JSON object. fromJson accepts keys in any
 * order and skips unknown ones. It requires session_token and pub_key to be present and non-null,
 * and sets quaritecReference after construction only when its key was seen. toJson always writes all
 * three keys, with the two required strings going through the shared non-null adapter.
 */
package io.xyb.dataonboarding.onboarding.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter that reads and writes [RegistrationChallengeRequest] as JSON.
 */
class RegistrationChallengeRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegistrationChallengeRequest>() {
  /**
   * The positions 0, 1 and 2 here are the branch labels that fromJson uses.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("session_token", "pub_key",
      "quaritec_reference")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "sessionToken")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "quaritecReference")

  override fun fromJson(reader: JsonReader): RegistrationChallengeRequest {
    var sessionToken: String? = null
    var publicKey: String? = null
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
          // Given {"session_token":"s","pub_key":null}, reading stops here with an unexpected-null
          // error rather than at construction.
          publicKey = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("publicKey", "pub_key", reader)
        }
        2 -> {
          quaritecReference = nullableStringAdapter.fromJson(reader)
          quaritecReference_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unrecognised keys are ignored, so extra fields in the input do not stop parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // At this point the object was well formed; a key that never appeared leaves its local null
    // and triggers missingProperty.
    return RegistrationChallengeRequest(
        sessionToken = sessionToken ?: throw Util.missingProperty("sessionToken",
            "session_token", reader),
        publicKey = publicKey ?: throw Util.missingProperty("publicKey", "pub_key", reader)
    ).apply {
      if (quaritecReference_set) {
        this.quaritecReference = quaritecReference
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: RegistrationChallengeRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("session_token")
    stringAdapter.toJson(writer, value_.sessionToken)
    writer.name("pub_key")
    stringAdapter.toJson(writer, value_.publicKey)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }

  /**
   * The capacity 50 is the exact length of the result: 21 prefix characters, 28 for the class name
   * and the closing parenthesis.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("RegistrationChallengeRequest").append(')') }
}
