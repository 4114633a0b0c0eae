/*
 * Converts CreateCardTokenResponse to and from JSON with Moshi. Only token goes through the
 * constructor. message and status are properties the object inherits, and they are assigned after
 * construction, and only when their keys appeared in the JSON. This keeps the inherited defaults
 * intact when a key is absent.
 */
package io.xyb.databanking.deposits.addcardtocheckout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CreateCardTokenResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateCardTokenResponse>() {
  /**
   * "message" and "status" are read here even though the constructor does not take them; they are
   * assigned to the inherited properties afterwards.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "message", "status")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "token")

  /**
   * message is decoded as a nullable Int, so a JSON string in "message" does not match this
   * adapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  override fun fromJson(reader: JsonReader): CreateCardTokenResponse {
    var token: String? = null
    var message: Int? = null
    var status: String? = null
    // These flags tell an absent key apart from an explicit null. An explicit null still
    // overwrites the inherited value, while an absent key leaves it alone.
    var messageSet = false
    var statusSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          token = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          message = nullableIntAdapter.fromJson(reader)
          messageSet = true
        }
        2 -> {
          status = nullableStringAdapter.fromJson(reader)
          statusSet = true
        }
      }
    }
    reader.endObject()
    // Only token is a constructor parameter, so the object is built first and the inherited fields
    // are set on it afterwards.
    val result = CreateCardTokenResponse(
        token = token,
    )
    if (messageSet) {
      result.message = message
    }
    if (statusSet) {
      result.status = status
    }
    return result
  }

  /**
   * All three keys are written, including the inherited message and status, even when their values
   * are null.
   */
  override fun toJson(writer: JsonWriter, value_: CreateCardTokenResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    nullableStringAdapter.toJson(writer, value_.token)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("CreateCardTokenResponse").append(')') }
}
