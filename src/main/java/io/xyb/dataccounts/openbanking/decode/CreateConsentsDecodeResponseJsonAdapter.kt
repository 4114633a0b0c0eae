/*
 * Converts CreateConsentsDecodeResponse to and from JSON with Moshi. data is read through the
 * DataString-qualified String adapter, so whatever JSON the key holds is kept as its raw text.
 * message and status are assigned to the inherited properties only when their keys appear.
 */
package io.xyb.dataccounts.openbanking.decode

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.xyb.datacommon.util.annotation.DataString

class CreateConsentsDecodeResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateConsentsDecodeResponse>() {
  /**
   * Index order: response_type is 0, data is 1, message is 2 and status is 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("response_type", "data",
      "message", "status")

  /**
   * This adapter is shared by response_type and status.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "responseType")

  @field:DataString
  private val nullableStringAtDataStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, Types.getFieldJsonQualifierAnnotations(javaClass,
      "nullableStringAtDataStringAdapter"), "data")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  /**
   * 50 characters: 21 for the prefix, plus 28 for "CreateConsentsDecodeResponse", plus 1 for ")".
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("CreateConsentsDecodeResponse").append(')') }

  override fun fromJson(reader: JsonReader): CreateConsentsDecodeResponse {
    // responseType and data have no flags because they are constructor arguments, so an absent key
    // and an explicit null both become null.
    var responseType: String? = null
    var data: String? = null
    var message: Int? = null
    var messageSet = false
    var status: String? = null
    var statusSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> responseType = nullableStringAdapter.fromJson(reader)
        1 -> data = nullableStringAtDataStringAdapter.fromJson(reader)
        2 -> {
          message = nullableIntAdapter.fromJson(reader)
          messageSet = true
        }
        3 -> {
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
    // Only responseType and data are passed to the constructor. message and status are assigned
    // afterwards.
    val result = CreateConsentsDecodeResponse(responseType = responseType, data = data)
    // For example, {"message":null} sets message to null, while a missing message key leaves the
    // value the new object started with.
    if (messageSet) result.message = message
    if (statusSet) result.status = status
    return result
  }

  /**
   * A null value throws; nullSafe() is the way to write null.
   */
  override fun toJson(writer: JsonWriter, value_: CreateConsentsDecodeResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("response_type")
    nullableStringAdapter.toJson(writer, value_.responseType)
    writer.name("data")
    // data is written through the same DataString-qualified adapter that read it.
    nullableStringAtDataStringAdapter.toJson(writer, value_.data)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
