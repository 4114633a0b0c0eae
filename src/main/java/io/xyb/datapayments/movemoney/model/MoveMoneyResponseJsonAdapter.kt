/*
 * Reads and writes MoveMoneyResponse as a JSON object with an integer message key and a string
 * status key, both optional. The response is built with no arguments. Each key is copied onto it
 * only if it appeared in the input, so absent keys keep the object's starting values.
 */
package io.xyb.datapayments.movemoney.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class MoveMoneyResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoveMoneyResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message", "status")

  /**
   * Int::class.javaObjectType requests the boxed integer type, which matches the nullable Int?
   * that message holds.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun fromJson(reader: JsonReader): MoveMoneyResponse {
    reader.beginObject()
    var message: Int? = null
    // The flag separates a missing key from a key that is present with a null value. Example:
    // {"status": null} sets status to null and leaves message as constructed.
    var messageSet = false
    var status: String? = null
    var statusSet = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          message = nullableIntAdapter.fromJson(reader)
          messageSet = true
        }
        1 -> {
          status = nullableStringAdapter.fromJson(reader)
          statusSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown key is skipped together with its whole value, so other fields in the
          // response are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MoveMoneyResponse().apply {
      if (messageSet) {
        this.message = message
      }
      if (statusSet) {
        this.status = status
      }
    }
  }

  /**
   * Always writes both keys in this order. A null value_ is rejected unless the adapter is wrapped
   * with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: MoveMoneyResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * 39 is the exact length of the result: 21 prefix characters, 17 for the type name, plus the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("MoveMoneyResponse").append(')') }
}
