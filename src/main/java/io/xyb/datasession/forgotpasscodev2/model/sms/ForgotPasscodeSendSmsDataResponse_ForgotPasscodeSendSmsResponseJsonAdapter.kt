/*
 * Reads and writes the inner ForgotPasscodeSendSmsResponse, whose only key is data holding a
 * ForgotPasscodeSmsSentData. Unlike the outer response, data here is required: fromJson fails on
 * both an explicit null and a missing key, and toJson writes the object through dataAdapter.
 */
package io.xyb.datasession.forgotpasscodev2.model.sms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ForgotPasscodeSendSmsDataResponse_ForgotPasscodeSendSmsResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<ForgotPasscodeSendSmsDataResponse.ForgotPasscodeSendSmsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<ForgotPasscodeSmsSentData> =
      moshi.adapter<ForgotPasscodeSmsSentData>(ForgotPasscodeSmsSentData::class.java, emptySet(),
      "data")

  override fun toString(): String = "GeneratedJsonAdapter(" +
      "ForgotPasscodeSendSmsDataResponse.ForgotPasscodeSendSmsResponse" + ")"

  override fun fromJson(reader: JsonReader):
      ForgotPasscodeSendSmsDataResponse.ForgotPasscodeSendSmsResponse {
    var data_: ForgotPasscodeSmsSentData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          data_ = this.dataAdapter.fromJson(reader)
          // An explicit JSON null for data throws JsonDataException at once, naming the property
          // and JSON path.
          if (data_ == null) {
            throw Util.unexpectedNull("data_", "data", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key never seen leaves data_ null, so missingProperty throws; with {"data": {...}} the
    // constructor receives the parsed object.
    return ForgotPasscodeSendSmsDataResponse.ForgotPasscodeSendSmsResponse(
        data =  data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun
      toJson(writer: JsonWriter, value_: ForgotPasscodeSendSmsDataResponse.ForgotPasscodeSendSmsResponse?):
      Unit {
    // Null values are rejected rather than written; callers wrap with nullSafe to allow them.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    this.dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
