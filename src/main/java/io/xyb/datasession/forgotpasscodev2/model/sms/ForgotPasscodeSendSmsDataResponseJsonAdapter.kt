/*
 * Reads and writes ForgotPasscodeSendSmsDataResponse as a JSON object with data, message and
 * status keys. fromJson walks the object once and sends each key, by its index in options, to a
 * nested adapter. It then builds the response from data and afterwards assigns message and status
 * onto the new instance. toJson always writes all three keys, emitting JSON null for null values.
 */
package io.xyb.datasession.forgotpasscodev2.model.sms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ForgotPasscodeSendSmsDataResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<ForgotPasscodeSendSmsDataResponse>() {
  /**
   * Index order here fixes the branch numbers in fromJson: 0 is data, 1 is message, 2 is status.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

  private val nullableForgotPasscodeSendSmsResponseAdapter:
      JsonAdapter<ForgotPasscodeSendSmsDataResponse.ForgotPasscodeSendSmsResponse?> =
      moshi.adapter<ForgotPasscodeSendSmsDataResponse.ForgotPasscodeSendSmsResponse?>(
          ForgotPasscodeSendSmsDataResponse.ForgotPasscodeSendSmsResponse::class.java, emptySet(),
          "data")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "status")

  override fun toString(): String = "GeneratedJsonAdapter(" + "ForgotPasscodeSendSmsDataResponse" +
      ")"

  override fun fromJson(reader: JsonReader): ForgotPasscodeSendSmsDataResponse {
    reader.beginObject()
    var data: ForgotPasscodeSendSmsDataResponse.ForgotPasscodeSendSmsResponse? = null
    var message: Int? = null
    // The Set flags separate an absent key from an explicit null: only a key present in the input
    // overwrites the message or status value the constructor left.
    var messageSet: Boolean = false
    var status: String? = null
    var statusSet: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // The nullable adapter lets data be null or missing, which fromJson accepts; toEntity
        // later rejects it.
        0 -> data =
            this.nullableForgotPasscodeSendSmsResponseAdapter.fromJson(reader)
        1 -> {
          message = this.nullableIntAdapter.fromJson(reader)
          messageSet = true
        }
        2 -> {
          status = this.nullableStringAdapter.fromJson(reader)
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
    return ForgotPasscodeSendSmsDataResponse(
            data = data
        ).apply {
      if (messageSet) this.message = message
      if (statusSet) this.status = status
    }
  }

  override fun toJson(writer: JsonWriter, value_: ForgotPasscodeSendSmsDataResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    this.nullableForgotPasscodeSendSmsResponseAdapter.toJson(writer, value_.data)
    writer.name("message")
    this.nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    this.nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
