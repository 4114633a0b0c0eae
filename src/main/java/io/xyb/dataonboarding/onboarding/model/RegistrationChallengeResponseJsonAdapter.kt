/*
 * Converts RegistrationChallengeResponse to and from JSON by hand with Moshi's streaming reader
 * and writer. fromJson matches each key against a fixed options table and collects the values in
 * locals. It then builds the data class from the three constructor fields. Only after that does it
 * copy message and status onto the inherited mutable properties, and only when those keys
 * appeared. toJson always emits all five keys in the same order.
 */
package io.xyb.dataonboarding.onboarding.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RegistrationChallengeResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegistrationChallengeResponse>() {
  /**
   * Positions in this list are the indices selectName returns, so the when branches in fromJson
   * depend on this exact order; adding a key means appending it here and adding a matching branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("challenge_token",
      "decryption_key", "registration_id", "message", "status")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "challengeToken")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "message")

  override fun toString(): String = "GeneratedJsonAdapter(" + "RegistrationChallengeResponse" +
      ")"

  override fun fromJson(reader: JsonReader): RegistrationChallengeResponse {
    var challengeToken: String? = null
    var decryptionKey: String? = null
    var registrationId: String? = null
    var message: Int? = null
    // Tracks whether the key was present, so an explicit null and a missing key behave
    // differently: a present key assigns its value even when null, while a missing key leaves the
    // property's default untouched.
    var message_isSet = false
    var status: String? = null
    var status_isSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> challengeToken = nullableStringAdapter.fromJson(reader)
        1 -> decryptionKey = nullableStringAdapter.fromJson(reader)
        2 -> registrationId = nullableStringAdapter.fromJson(reader)
        3 -> {
          message = nullableIntAdapter.fromJson(reader)
          message_isSet = true
        }
        4 -> {
          status = nullableStringAdapter.fromJson(reader)
          status_isSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = RegistrationChallengeResponse(
        challengeToken = challengeToken,
        decryptionKey = decryptionKey,
        registrationId = registrationId
    )
    // message and status are not constructor parameters, so they can only be set after the object
    // is built.
    if (message_isSet) {
      result.message = message
    }
    if (status_isSet) {
      result.status = status
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: RegistrationChallengeResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("challenge_token")
    nullableStringAdapter.toJson(writer, value_.challengeToken)
    writer.name("decryption_key")
    nullableStringAdapter.toJson(writer, value_.decryptionKey)
    writer.name("registration_id")
    nullableStringAdapter.toJson(writer, value_.registrationId)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
