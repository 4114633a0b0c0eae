/*
 * Reads and writes RegistrationRequest JSON through Moshi's streaming API. While reading keys
 * against an ordered options table, fromJson rejects an explicit null for any of the five required
 * fields. After the object closes, it rejects any of those fields that never appeared. The
 * optional quaritecReference is not a constructor parameter, so it is copied onto the built object
 * only when its key was present. toJson writes all six keys in a fixed order.
 */
package io.xyb.dataonboarding.onboarding.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RegistrationRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegistrationRequest>() {
  /**
   * Index order here must match the when branches in fromJson; quaritec_reference at index 5 is the
   * only optional key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "session_token",
      "citizenship", "preferred_language", "marketing_comms_opted", "quaritec_reference")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "email")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "citizenId")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "isMarketingCommsOpted")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "quaritecReference")

  override fun toString(): String = "GeneratedJsonAdapter(" + "RegistrationRequest" + ")"

  override fun fromJson(reader: JsonReader): RegistrationRequest {
    var email: String? = null
    var sessionToken: String? = null
    var citizenId: Int? = null
    var language: String? = null
    var isMarketingCommsOpted: Boolean? = null
    var quaritecReference: String? = null
    // Lets an explicit null overwrite the property, while a missing key keeps whatever default the
    // object already has.
    var quaritecReference_isSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null here means the JSON value was literally null; Util.unexpectedNull builds the
        // exception naming both the Kotlin property and the JSON key.
        0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        1 -> sessionToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionToken", "session_token", reader)
        2 -> citizenId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("citizenId", "citizenship", reader)
        3 -> language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language", "preferred_language", reader)
        4 -> isMarketingCommsOpted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isMarketingCommsOpted", "marketing_comms_opted", reader)
        5 -> {
          quaritecReference = nullableStringAdapter.fromJson(reader)
          quaritecReference_isSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked only now because keys may arrive in any order; for example, an
    // object holding only email and session_token fails here on citizenId, the first absent field
    // checked.
    val result = RegistrationRequest(
        email = email ?: throw Util.missingProperty("email", "email", reader),
        sessionToken = sessionToken ?: throw Util.missingProperty("sessionToken", "session_token",
            reader),
        citizenId = citizenId ?: throw Util.missingProperty("citizenId", "citizenship", reader),
        language = language ?: throw Util.missingProperty("language", "preferred_language",
            reader),
        isMarketingCommsOpted = isMarketingCommsOpted ?: throw Util.missingProperty("isMarketingCommsOpted", "marketing_comms_opted", reader)
    )
    if (quaritecReference_isSet) {
      result.quaritecReference = quaritecReference
    }
    return result
  }

  /**
   * Output order follows the options table; a null value_ throws rather than being written as JSON
   * null.
   */
  override fun toJson(writer: JsonWriter, value_: RegistrationRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("session_token")
    stringAdapter.toJson(writer, value_.sessionToken)
    writer.name("citizenship")
    intAdapter.toJson(writer, value_.citizenId)
    writer.name("preferred_language")
    stringAdapter.toJson(writer, value_.language)
    writer.name("marketing_comms_opted")
    booleanAdapter.toJson(writer, value_.isMarketingCommsOpted)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }
}
