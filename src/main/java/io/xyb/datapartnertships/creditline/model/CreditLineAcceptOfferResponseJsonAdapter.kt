/*
 * Reads and writes CreditLineAcceptOfferResponse as JSON. Only data goes through the constructor.
 * message and status are assigned afterward, each only if its key appeared, so absent keys keep
 * whatever value the object already holds. All three fields are nullable, so no key is required,
 * and an empty object produces a response with null data.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CreditLineAcceptOfferResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreditLineAcceptOfferResponse>() {
  /**
   * The indices are 0 for data, 1 for message and 2 for status, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

  private val nullableCreditLineAcceptOfferDataAdapter:
      JsonAdapter<CreditLineAcceptOfferData?> =
      moshi.adapter(CreditLineAcceptOfferData::class.java, emptySet(), "data")

  /**
   * message is read and written as a nullable integer, not as text.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun fromJson(reader: JsonReader): CreditLineAcceptOfferResponse {
    var data: CreditLineAcceptOfferData? = null
    var status: String? = null
    var status_set = false
    var message: Int? = null
    var message_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = nullableCreditLineAcceptOfferDataAdapter.fromJson(reader)
        1 -> {
          message = nullableIntAdapter.fromJson(reader)
          message_set = true
        }
        2 -> {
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
    return CreditLineAcceptOfferResponse(
        data = data
    ).apply {
      // A key that is present with a null value still assigns null, unlike a key that is absent.
      if (message_set) {
        this.message = message
      }
      if (status_set) {
        this.status = status
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: CreditLineAcceptOfferResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is named even when its value is null, and JsonWriter drops such pairs when its
    // serializeNulls setting is off.
    writer.name("data")
    nullableCreditLineAcceptOfferDataAdapter.toJson(writer, value_.data)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("CreditLineAcceptOfferResponse").append(')')
  }
}
