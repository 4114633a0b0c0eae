/*
 * Converts OpaquePaymentCardResponse to and from JSON with Moshi, mapping snake_case keys to
 * properties through delegate adapters built once from the given Moshi instance. fromJson reads
 * the object key by key and requires encrypted_card_data and auth_data. It builds the object from
 * those and the optional ephemeral key, then assigns message and status afterwards, and only if
 * their keys appeared. toJson writes the five fields in the same order as the options list.
 */
package io.xyb.databanking.card.googlepay

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OpaquePaymentCardResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OpaquePaymentCardResponse>() {
  /**
   * selectName returns the index of the matched name in this list, so the numbered branches in
   * fromJson depend on this exact order.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "encrypted_card_data",
          "auth_data",
          "ephemeral_public_key",
          "message",
          "status"
      )

  /**
   * Shared by both required string fields; a JSON null read through it is turned into an
   * unexpectedNull error in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "encryptedCardData")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "ephemeralPublicKey")

  /**
   * The boxed Integer type lets a JSON null come back as null instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "message")

  public override fun toString(): String =
      buildString(47) {
        append("GeneratedJsonAdapter(").append("OpaquePaymentCardResponse").append(')')
      }

  public override fun fromJson(reader: JsonReader): OpaquePaymentCardResponse {
    var encryptedCardData: String? = null
    var authData: String? = null
    var ephemeralPublicKey: String? = null
    var message: Int? = null
    var status: String? = null
    // These flags tell an absent key apart from an explicit null: absent leaves the property as
    // the class initializes it, while null overwrites it with null.
    var message_set = false
    var status_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present but null fails here; a key that is absent is only caught after the
        // loop, by missingProperty.
        0 -> encryptedCardData = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("encryptedCardData", "encrypted_card_data", reader)
        1 -> authData = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("authData", "auth_data", reader)
        2 -> ephemeralPublicKey = nullableStringAdapter.fromJson(reader)
        3 -> {
          message = nullableIntAdapter.fromJson(reader)
          message_set = true
        }
        4 -> {
          status = nullableStringAdapter.fromJson(reader)
          status_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // message and status are not constructor parameters, so they can only be set once the object
    // exists.
    val result = OpaquePaymentCardResponse(
        encryptedCardData = encryptedCardData ?:
            throw Util.missingProperty("encryptedCardData", "encrypted_card_data", reader),
        authData = authData ?: throw Util.missingProperty("authData", "auth_data", reader),
        ephemeralPublicKey = ephemeralPublicKey
        )
    if (message_set) {
      result.message = message
    }
    if (status_set) {
      result.status = status
    }
    return result
  }

  public override fun toJson(writer: JsonWriter, value: OpaquePaymentCardResponse?) {
    // This adapter is not null-safe itself; callers that may pass null need the nullSafe wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("encrypted_card_data")
    stringAdapter.toJson(writer, value.encryptedCardData)
    writer.name("auth_data")
    stringAdapter.toJson(writer, value.authData)
    writer.name("ephemeral_public_key")
    nullableStringAdapter.toJson(writer, value.ephemeralPublicKey)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.endObject()
  }
}
