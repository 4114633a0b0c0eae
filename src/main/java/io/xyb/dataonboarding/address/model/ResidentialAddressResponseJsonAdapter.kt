/*
 * Converts ResidentialAddressResponse to and from JSON with Moshi. fromJson walks the object once.
 * It sends each known key to a nullable adapter by its index in options and skips any other key
 * together with its value. Only verified goes through the constructor. message and status are
 * assigned afterwards, and only when their keys appeared. toJson always writes all three keys,
 * writing null for absent values.
 */
package io.xyb.dataonboarding.address.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ResidentialAddressResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResidentialAddressResponse>() {
  /**
   * The order here fixes the indices 0, 1 and 2 matched in fromJson, so adding or reordering names
   * means changing the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("verified", "message", "status")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "verified")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun fromJson(reader: JsonReader): ResidentialAddressResponse {
    var verified: Boolean? = null
    var message: Int? = null
    var status: String? = null

    reader.beginObject()
    // These flags start true and turn false once their key is read. An explicit JSON null is still
    // assigned, while a missing key leaves the inherited value untouched.
    var message_ = true
    var status_ = true
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> verified = nullableBooleanAdapter.fromJson(reader)
        1 -> {
          message = nullableIntAdapter.fromJson(reader)
          message_ = false
        }
        2 -> {
          status = nullableStringAdapter.fromJson(reader)
          status_ = false
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ResidentialAddressResponse(
        verified = verified
    ).apply {
      if (!message_) {
        this.message = message
      }
      if (!status_) {
        this.status = status
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: ResidentialAddressResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("verified")
    nullableBooleanAdapter.toJson(writer, value.verified)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ResidentialAddressResponse").append(')')
    }
}
