/*
 * Converts GetSessionStatusResponse to and from a JSON object whose only recognised key is
 * "status", using Moshi's String adapter; other keys are skipped on read.
 */
package io.xyb.datasession.forgotpasscodev2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GetSessionStatusResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetSessionStatusResponse>() {
  /**
   * selectName yields 0 for "status" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("GetSessionStatusResponse").append(')')
   }

  override fun fromJson(reader: JsonReader): GetSessionStatusResponse {
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null here and a missing key later both make parsing throw, so a successful
        // read always carries a status.
        0 -> 
          // status was declared non-null, so fail
          status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole unknown value, nested objects included, so the loop
          // resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetSessionStatusResponse(
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetSessionStatusResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
