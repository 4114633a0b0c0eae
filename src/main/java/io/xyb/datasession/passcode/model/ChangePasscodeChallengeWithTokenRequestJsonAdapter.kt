/*
 * Moshi adapter for ChangePasscodeChallengeWithTokenRequest. fromJson scans the object once and
 * stores each recognized value in a local. It then builds the request and sets quaritecReference
 * afterwards, because that property is not a constructor parameter. toJson writes change_token,
 * pub_key and quaritec_reference in that order.
 */
package io.xyb.datasession.passcode.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChangePasscodeChallengeWithTokenRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChangePasscodeChallengeWithTokenRequest>() {

  /**
   * selectName returns 0, 1 and 2 for these names in this order; reordering them would misroute
   * values in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("change_token", "pub_key",
      "quaritec_reference")

  /**
   * One String adapter serves both required fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "changeToken")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "quaritecReference")

  override fun fromJson(reader: JsonReader): ChangePasscodeChallengeWithTokenRequest {
    var changeToken: String? = null
    var publicKey: String? = null
    var quaritecReference: String? = null
    // Tracks whether quaritec_reference appeared, so an absent key differs from an explicit null.
    var quaritecReferenceOrdinal = 0

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Both required keys reject null values immediately; a key seen twice keeps the last value
        // read.
        0 -> changeToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("changeToken",
            "change_token", reader)
        1 -> publicKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicKey",
            "pub_key", reader)
        2 -> {
          quaritecReference = nullableStringAdapter.fromJson(reader)
          quaritecReferenceOrdinal = 1
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Example: {"pub_key":"p"} throws missingProperty for changeToken, since it is checked first.
    val result = ChangePasscodeChallengeWithTokenRequest(
        changeToken = changeToken ?: throw Util.missingProperty("changeToken", "change_token",
            reader),
        publicKey = publicKey ?: throw Util.missingProperty("publicKey", "pub_key", reader)
    )

    if (quaritecReferenceOrdinal == 1) {
      result.quaritecReference = quaritecReference
    }

    return result
  }

  override fun toJson(writer: JsonWriter, value: ChangePasscodeChallengeWithTokenRequest?) {
    // Null input is rejected; wrap the adapter with nullSafe() to allow it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("change_token")
    stringAdapter.toJson(writer, value.changeToken)

    writer.name("pub_key")
    stringAdapter.toJson(writer, value.publicKey)

    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value.quaritecReference)

    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(ChangePasscodeChallengeWithTokenRequest)"
  }
}
