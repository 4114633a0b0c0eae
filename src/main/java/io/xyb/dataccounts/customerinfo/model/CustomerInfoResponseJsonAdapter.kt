/*
 * Moshi adapter for CustomerInfoResponse. It reads the required data object and the optional
 * message and status fields that come from BaseResponse. data is passed through the constructor.
 * message and status are assigned after construction, and only when their keys appeared in the
 * JSON, so an absent key keeps the value set at construction.
 */
package io.xyb.dataccounts.customerinfo.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CustomerInfoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CustomerInfoResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("data", "message",
      "status")

  private val dataAdapter: JsonAdapter<Data> = moshi.adapter(Data::class.java, emptySet(),
      "data")

  /**
   * message is read as a nullable Int, not as a string.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "status")

  override fun fromJson(reader: JsonReader): CustomerInfoResponse {
    reader.beginObject()
    // data stays null until its key is seen; if the object ends without it, missingProperty throws
    // below.
    var data: Data? = null
    var message: Int? = null
    // The Set flags tell an explicit JSON null from an absent key: {"message":null} sets message
    // to null, while a missing key leaves the property untouched.
    var messageSet: Boolean = false
    var status: String? = null
    var statusSet: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null for data fails here through unexpectedNull, instead of at
          // construction.
          data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
              reader)
        }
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
    return CustomerInfoResponse(
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    ).apply {
      if (messageSet) {
        this.message = message
      }
      if (statusSet) {
        this.status = status
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: CustomerInfoResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    // All three keys are always written, with null for an unset message or status.
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(")
        .append("CustomerInfoResponse")
        .append(')')
  }
}
