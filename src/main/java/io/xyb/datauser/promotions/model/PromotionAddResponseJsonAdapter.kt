/*
 * Converts PromotionAddResponse to and from JSON with validation_error_message, message and
 * status. Reading passes errorMessage through the constructor, then assigns message and status
 * only if their keys appeared, so absent keys keep the object's starting values. Writing always
 * emits all three keys, nulls included.
 */
package io.xyb.datauser.promotions.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PromotionAddResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PromotionAddResponse>() {
  /**
   * The index of each name here is the branch number in the when below: 0 for the error text, 1
   * for message, 2 for status.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("validation_error_message",
      "message", "status")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "errorMessage")

  /**
   * message is read and written as a nullable Int, unlike the two text fields.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  override fun fromJson(reader: JsonReader): PromotionAddResponse {
    var errorMessage: String? = null
    var message: Int? = null
    var message_isSet = false
    var status: String? = null
    var status_isSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> errorMessage = nullableStringAdapter.fromJson(reader)
        1 -> {
          message = nullableIntAdapter.fromJson(reader)
          message_isSet = true
        }
        2 -> {
          // status reuses the nullable String adapter that also handles errorMessage.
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
    return PromotionAddResponse(
        errorMessage = errorMessage
    ).apply {
      // An explicit null message still overwrites the value; only a missing key leaves it
      // untouched. For example, {"message": null} sets message to null, while {} keeps the
      // starting value.
      if (message_isSet) {
        this.message = message
      }
      if (status_isSet) {
        this.status = status
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: PromotionAddResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("validation_error_message")
    nullableStringAdapter.toJson(writer, value_.errorMessage)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * Capacity 42 is the exact length of GeneratedJsonAdapter(PromotionAddResponse): 21 + 20 + 1.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PromotionAddResponse").append(')') }
}
