/*
 * Reads and writes GetSessionStatusDataResponse as a JSON object with the keys "data", "message"
 * and "status". Parsing walks the object once and hands each known key to a sub-adapter that the
 * Moshi instance supplied at construction. Unknown keys are skipped. The response is then built
 * from "data", and message and status are copied onto it afterwards, but only if their keys
 * appeared. Writing emits all three keys in a fixed order.
 */
package io.xyb.datasession.forgotpasscodev2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GetSessionStatusDataResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetSessionStatusDataResponse>() {
  /**
   * The order of keys here fixes the indices selectName returns: 0 for data, 1 for message, 2 for
   * status, and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

  private val getSessionStatusResponseAdapter: JsonAdapter<GetSessionStatusResponse> =
      moshi.adapter(GetSessionStatusResponse::class.java, emptySet(), "data")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  /**
   * Capacity 50 is the exact length of the result: 21 for the prefix, 28 for the class name and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("GetSessionStatusDataResponse").append(')')
   }

  override fun fromJson(reader: JsonReader): GetSessionStatusDataResponse {
    var data_: GetSessionStatusResponse? = null
    var message: Int? = null
    var status: String? = null
    // The flags tell an absent key apart from an explicit null. Only a key that is present, even
    // one with a null value, overwrites the property's existing value.
    var message_set: Boolean = false
    var status_set: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> 
          // data_ was declared non-null, so fail
          data_ = getSessionStatusResponseAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("data_", "data", reader)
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
    return GetSessionStatusDataResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    ).apply {
      if (message_set) {
        this.message = message
      }
      if (status_set) {
        this.status = status
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: GetSessionStatusDataResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    getSessionStatusResponseAdapter.toJson(writer, value_.data)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
