/*
 * Reads and writes EmailVerificationResponse as a JSON object whose "verification_state" and
 * "email" members are both optional strings. fromJson loops over the object's names, dispatches by
 * position in the options table and skips anything else. toJson always emits both names and writes
 * null for absent values. One nullable string adapter serves both fields.
 */
package io.xyb.dataonboarding.entitlement.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EmailVerificationResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EmailVerificationResponse>() {
  /**
   * The order must match the branches in fromJson, where 0 is "verification_state" and 1 is
   * "email".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("verification_state", "email")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "verificationState")

  override fun fromJson(reader: JsonReader): EmailVerificationResponse {
    reader.beginObject()
    var verificationState: String? = null
    var email: String? = null
    // An absent key leaves its field null, and a repeated key overwrites the earlier value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> verificationState = nullableStringAdapter.fromJson(reader)
        1 -> email = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EmailVerificationResponse(
        verificationState = verificationState,
        email = email
    )
  }

  override fun toJson(writer: JsonWriter, value_: EmailVerificationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("verification_state")
    nullableStringAdapter.toJson(writer, value_.verificationState)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.endObject()
  }

  /**
   * The capacity 47 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 25 for the
   * type name and 1 for ")".
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("EmailVerificationResponse").append(')')
    }
}
