/*
 * Converts ForgotPasscodeSmsSentData to and from a JSON object with resend_count and retry_count,
 * both required non-null integers. Both fields share one intAdapter. fromJson collects values into
 * nullable locals while scanning keys, then checks that each was seen before constructing the data
 * class.
 */
package io.xyb.datasession.forgotpasscodev2.model.sms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ForgotPasscodeSmsSentDataJsonAdapter(moshi: Moshi) :
        JsonAdapter<ForgotPasscodeSmsSentData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("resend_count", "retry_count")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "resendCount")

  override fun toString(): String = "GeneratedJsonAdapter(" + "ForgotPasscodeSmsSentData" + ")"

  override fun fromJson(reader: JsonReader): ForgotPasscodeSmsSentData {
    // A null local means a key not yet read; an explicit JSON null never lands here because it
    // throws immediately.
    var resendCount: Int? = null
    var retryCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          resendCount = this.intAdapter.fromJson(reader)
          if (resendCount == null) {
            throw Util.unexpectedNull("resendCount", "resend_count", reader)
          }
        }
        1 -> {
          retryCount = this.intAdapter.fromJson(reader)
          if (retryCount == null) {
            throw Util.unexpectedNull("retryCount", "retry_count", reader)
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
    // Example: {"resend_count": 2} sets resendCount to 2 but leaves retryCount null, so
    // missingProperty throws JsonDataException for retry_count.
    return ForgotPasscodeSmsSentData(
        resendCount = resendCount ?: throw Util.missingProperty("resendCount", "resend_count",
            reader),
        retryCount = retryCount ?: throw Util.missingProperty("retryCount", "retry_count", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ForgotPasscodeSmsSentData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in fixed order, resend_count then retry_count, regardless of input order.
    writer.name("resend_count")
    this.intAdapter.toJson(writer, value_.resendCount)
    writer.name("retry_count")
    this.intAdapter.toJson(writer, value_.retryCount)
    writer.endObject()
  }
}
