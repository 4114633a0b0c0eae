/*
 * Converts MobileEntryDataResponse to and from JSON objects with the keys suggested_country,
 * message and status. Reading builds the object from suggested_country alone and then assigns the
 * two inherited fields. Writing emits all three keys in a fixed order.
 */
package io.xyb.dataonboarding.entitlement.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused", "DEPRECATION")
class MobileEntryDataResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<MobileEntryDataResponse>() {
  /**
   * selectName returns a key's position in this list, so the order here must match the 0, 1 and 2
   * branches in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("suggested_country", "message", "status")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "suggestedCountry")

  /**
   * The message key is read and written as a nullable integer, not a string.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "message")

  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("MobileEntryDataResponse").append(')') }

  override fun fromJson(reader: JsonReader): MobileEntryDataResponse {
    var suggestedCountry: String? = null
    var message: Int? = null
    var status: String? = null
    // These flags tell an absent key apart from one given as JSON null, since both leave the local
    // variable null.
    var messageSet = false
    var statusSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          suggestedCountry = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          message = nullableIntAdapter.fromJson(reader)
          messageSet = true
        }
        2 -> {
          status = nullableStringAdapter.fromJson(reader)
          statusSet = true
        }
      }
    }
    reader.endObject()
    val result = MobileEntryDataResponse(
        suggestedCountry = suggestedCountry,
    )
    // The inherited fields are only overwritten when their key appeared, so a missing status
    // leaves whatever value BaseResponse gives it on construction.
    if (messageSet) {
      result.message = message
    }
    if (statusSet) {
      result.status = status
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: MobileEntryDataResponse?) {
    if (value_ == null) {
      // A null value is rejected rather than written as JSON null; callers that need that wrap the
      // adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("suggested_country")
    nullableStringAdapter.toJson(writer, value_.suggestedCountry)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
