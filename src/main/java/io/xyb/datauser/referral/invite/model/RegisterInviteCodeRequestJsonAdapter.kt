/*
 * Converts between the JSON body of an invite-code registration request and
 * RegisterInviteCodeRequest using Moshi. fromJson reads the object once and collects each value in
 * a local variable. It then checks the required fields and builds the object. toJson writes the
 * same five keys back in a fixed order, reusing adapters created once in the constructor.
 */
package io.xyb.datauser.referral.invite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RegisterInviteCodeRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterInviteCodeRequest>() {
  /**
   * selectName returns a key's position in this list, so the order must match the when branches in
   * fromJson: 0 is code, 1 is session_token, and so on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "session_token", "country_iso3", "version",
      "quaritec_reference")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "inviteCode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "countryIso3")

  override fun fromJson(reader: JsonReader): RegisterInviteCodeRequest {
    var inviteCode: String? = null
    var token: String? = null
    var countryIso3: String? = null
    var version: String? = null
    var quaritecReference: String? = null
    // Records whether the optional reference key appeared at all, so an absent key can be told
    // apart from one sent as null.
    var quaritecReferenceSet: Boolean = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> inviteCode = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("inviteCode", "code", reader)
        1 -> token = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("token", "session_token", reader)
        2 -> countryIso3 = nullableStringAdapter.fromJson(reader)
        3 -> version = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("version", "version", reader)
        4 -> {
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
    // These checks run after the whole object is read. A required key that never appears fails
    // here with missingProperty, while one sent as null has already failed inside the loop with
    // unexpectedNull. country_iso3 has no check and may stay null.
    if (inviteCode == null) {
      throw Util.missingProperty("inviteCode", "code", reader)
    }
    if (token == null) {
      throw Util.missingProperty("token", "session_token", reader)
    }
    if (version == null) {
      throw Util.missingProperty("version", "version", reader)
    }
    val result = RegisterInviteCodeRequest(
        inviteCode = inviteCode,
        token = token,
        countryIso3 = countryIso3,
        version = version)
    // The reference is not a constructor argument, so it is assigned only when its key was read.
    // An absent key leaves whatever value the object got at construction.
    if (quaritecReferenceSet) {
      result.quaritecReference = quaritecReference
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: RegisterInviteCodeRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.inviteCode)
    writer.name("session_token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("country_iso3")
    nullableStringAdapter.toJson(writer, value_.countryIso3)
    writer.name("version")
    stringAdapter.toJson(writer, value_.version)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }

  /**
   * The capacity 47 is the exact output length: 21 characters of prefix, 25 of class name and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(47) {
    append("GeneratedJsonAdapter(").append("RegisterInviteCodeRequest").append(')')
  }
}
