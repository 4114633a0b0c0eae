/*
 * Converts DirectDebitResponse objects to and from JSON. Decoding of the data list is handed to
 * Moshi's adapter for List<DirectDebit>. message and status are not constructor parameters, so
 * they are assigned after construction, and only when their keys appeared in the input. toJson
 * always writes all three keys.
 */
package io.xyb.datapayments.directdebit.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DirectDebitResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DirectDebitResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

  private val nullableListOfDirectDebitAdapter: JsonAdapter<List<DirectDebit>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DirectDebit::class.java),
      emptySet(), "data")

  /**
   * message is decoded as a nullable boxed Int, so a JSON string in that position fails to parse.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("DirectDebitResponse").append(')') }

  override fun fromJson(reader: JsonReader): DirectDebitResponse {
    var data: List<DirectDebit>? = null
    var message: Int? = null
    var status: String? = null
    // These flags record whether a key was seen at all, because a seen JSON null and an absent key
    // both leave the local variable null.
    var isSet0 = false
    var isSet1 = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = nullableListOfDirectDebitAdapter.fromJson(reader)
        1 -> {
          message = nullableIntAdapter.fromJson(reader)
          isSet0 = true
        }
        2 -> {
          status = nullableStringAdapter.fromJson(reader)
          isSet1 = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys leave whatever the base class initialises. A key explicitly set to null
    // overwrites it with null.
    return DirectDebitResponse(
        data = data
    ).apply {
      if (isSet0) {
        this.message = message
      }
      if (isSet1) {
        this.status = status
      }
    }
  }

  /**
   * This writes data, message and status in a fixed order, and throws on a null value.
   */
  override fun toJson(writer: JsonWriter, value: DirectDebitResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableListOfDirectDebitAdapter.toJson(writer, value.data)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.endObject()
  }
}
