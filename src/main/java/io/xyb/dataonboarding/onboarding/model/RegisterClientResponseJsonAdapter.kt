/*
 * Reads and writes RegisterClientResponse as JSON. Every field is optional, so fromJson never
 * reports a missing or null key. The two constructor fields default to null, and message and
 * status are set on the built object only when their keys appeared. toJson always writes all four
 * keys in the same order.
 */
package io.xyb.dataonboarding.onboarding.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter that reads and writes [RegisterClientResponse] as JSON.
 */
class RegisterClientResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegisterClientResponse>() {
  /**
   * message and status come after the constructor fields, and their indexes 2 and 3 must stay in
   * step with the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("authentication_token",
      "quaritec_reference", "message", "status")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "authentication")

  /**
   * javaObjectType asks for the boxed Integer adapter, which returns null for a JSON null instead
   * of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "message")

  override fun fromJson(reader: JsonReader): RegisterClientResponse {
    var authentication: String? = null
    var quaritecReference: String? = null
    var message: Int? = null
    var message_set: Boolean = false
    var status: String? = null
    var status_set: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          authentication = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          quaritecReference = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          // A value such as 7 gives 7. A null gives null but still marks the key as seen, so it
          // replaces any default.
          message = nullableIntAdapter.fromJson(reader)
          message_set = true
        }
        3 -> {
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
    return RegisterClientResponse(
        authentication = authentication,
        quaritecReference = quaritecReference
    ).apply {
      // Without these flags, an absent key would overwrite the object's own values for message and
      // status with null.
      if (message_set) {
        this.message = message
      }
      if (status_set) {
        this.status = status
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: RegisterClientResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("authentication_token")
    nullableStringAdapter.toJson(writer, value_.authentication)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("RegisterClientResponse").append(')') }
}
