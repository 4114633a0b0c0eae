/*
 * Converts ResponseValidateSmsResponse to and from JSON with Moshi. Every key is optional:
 * retry_count and message are read with the nullable Int adapter, and status is read with the
 * nullable String adapter. Missing or null values never throw, and unknown keys are skipped.
 */
package io.xyb.dataonboarding.phonevalidation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ResponseValidateSmsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ResponseValidateSmsResponse>() {
  /**
   * These positions are selectName's results: 0 for retry_count, 1 for message, 2 for status.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("retry_count", "message",
      "status")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "retryCount")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "status")

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ResponseValidateSmsResponse").append(')')
      }


  override fun fromJson(reader: JsonReader): ResponseValidateSmsResponse {
    var retryCount: Int? = null
    var message: Int? = null
    // message and status carry set flags so that absent keys keep their BaseResponse defaults.
    // retryCount needs no flag because it is passed to the constructor and is null when absent.
    var messageSet: Boolean = false
    var status: String? = null
    var statusSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check here, unlike the request adapters, because retryCount is
        // nullable.
        0 -> retryCount = nullableIntAdapter.fromJson(reader)
        1 -> {
          message = nullableIntAdapter.fromJson(reader)
          messageSet = true
        }
        2 -> {
          status = nullableStringAdapter.fromJson(reader)
          statusSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"retry_count":2} yields retryCount 2, with message and status left at their
    // defaults.
    return ResponseValidateSmsResponse(
        retryCount = retryCount
    ).apply {
      if (messageSet) this.message = message
      if (statusSet) this.status = status
    }
  }

  override fun toJson(writer: JsonWriter, value_: ResponseValidateSmsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("retry_count")
    nullableIntAdapter.toJson(writer, value_.retryCount)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
