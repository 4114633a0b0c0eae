/*
 * Reads and writes VerifySmsDataResponse, which has no fields of its own, using only the message
 * and status properties it inherits. fromJson creates the instance with its no-argument
 * constructor and then applies whichever of the two keys appeared, so toJson and fromJson
 * round-trip those two values.
 */
package io.xyb.datasession.forgotpasscodev2.model.sms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class VerifySmsDataResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<VerifySmsDataResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message", "status")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "status")

  override fun toString(): String = "GeneratedJsonAdapter(" + "VerifySmsDataResponse" + ")"

  override fun fromJson(reader: JsonReader): VerifySmsDataResponse {
    reader.beginObject()
    var message: Int? = null
    // The flags keep an absent key from overwriting the value the constructor left, while an
    // explicit null is still assigned.
    var messageSet: Boolean = false
    var status: String? = null
    var statusSet: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          message = this.nullableIntAdapter.fromJson(reader)
          messageSet = true
        }
        1 -> {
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
    return VerifySmsDataResponse().apply {
      if (messageSet) this.message = message
      if (statusSet) this.status = status
    }
  }

  override fun toJson(writer: JsonWriter, value_: VerifySmsDataResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    this.nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    this.nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
