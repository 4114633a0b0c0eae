/*
 * Converts SmsData to and from a JSON object with the single key resend_count, read as an int.
 * fromJson skips unknown keys. It throws when resend_count is explicitly null and also when it is
 * missing after the object closes. toJson writes only resend_count.
 */
package io.xyb.datasession.forgotpasscodev2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SmsDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SmsData>() {

  private val options: JsonReader.Options = JsonReader.Options.of("resend_count")
  /**
   * The primitive int type is used because resendCount is a non-null Int.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "resendCount")

  override fun fromJson(reader: JsonReader): SmsData {
    reader.beginObject()
    var resendCount: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null result from the int adapter becomes an unexpected-null error naming resendCount
        // and resend_count.
        0 -> resendCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resendCount",
            "resend_count", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If no resend_count key was seen, resendCount is still null here and the missing-property
    // error is thrown.
    return SmsData(
        resendCount = resendCount ?: throw Util.missingProperty("resendCount", "resend_count",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SmsData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("resend_count")
    intAdapter.toJson(writer, value_.resendCount)
    writer.endObject()
  }

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("SmsData").append(')')
  }
}
