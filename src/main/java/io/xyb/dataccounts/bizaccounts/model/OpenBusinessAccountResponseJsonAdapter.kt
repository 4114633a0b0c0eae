/*
 * Converts the open-business-account response between JSON and OpenBusinessAccountResponse using
 * Moshi. fromJson reads the object key by key. It requires the business reference and records
 * whether message and status appeared. It builds the object from the reference alone, then assigns
 * the two optional fields only when their keys were seen. toJson always writes all three keys in a
 * fixed order.
 */
package io.xyb.dataccounts.bizaccounts.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class OpenBusinessAccountResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OpenBusinessAccountResponse>() {
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("OpenBusinessAccountResponse").append(')') }

  /**
   * Key order here fixes the indexes selectName returns below: 0 is the business reference, 1 is
   * message and 2 is status, while any other key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("quaritec_business_reference",
      "message", "status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "bizRef")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  public override fun fromJson(reader: JsonReader): OpenBusinessAccountResponse {
    var bizRef: String? = null
    var message: Int? = null
    var status: String? = null
    // These flags separate an absent key from an explicit JSON null, so a missing message or
    // status leaves whatever the constructor set instead of overwriting it with null.
    var message_set = false
    var status_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            bizRef = stringAdapter.fromJson(reader)
            if (bizRef == null) {
              throw Util.unexpectedNull("bizRef", "quaritec_business_reference", reader)
            }
          }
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
    // A missing business reference fails here, after the whole object is consumed; an explicit
    // null has already failed inside the loop.
    val result = OpenBusinessAccountResponse(
        bizRef = bizRef ?: throw Util.missingProperty("bizRef", "quaritec_business_reference", reader)
    )
    if (message_set) {
      result.message = message
    }
    if (status_set) {
      result.status = status
    }
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: OpenBusinessAccountResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("quaritec_business_reference")
    stringAdapter.toJson(writer, value_.bizRef)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
