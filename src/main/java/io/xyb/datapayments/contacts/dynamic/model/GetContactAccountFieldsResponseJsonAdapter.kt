/*
 * Reads and writes GetContactAccountFieldsResponse as JSON with Moshi. The data map is required
 * and goes through the constructor. message and status are not constructor parameters, so they are
 * assigned to the built object afterwards. toJson writes data, message and status in that order.
 */
package io.xyb.datapayments.contacts.dynamic.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetContactAccountFieldsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetContactAccountFieldsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

  private val mapOfStringContactAccountDetailsFieldsAdapter:
      JsonAdapter<Map<String, ContactAccountDetailsFields>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      ContactAccountDetailsFields::class.java), emptySet(), "data")

  /**
   * message is handled as a nullable Int, so a JSON message that is not a number makes fromJson
   * fail.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun fromJson(reader: JsonReader): GetContactAccountFieldsResponse {
    var message: Int? = null
    // The _set flags separate an absent name from an explicit null. For example, {"data":{}}
    // leaves message as the object holds it, while {"data":{},"message":null} sets it to null.
    var message_set = false
    var status: String? = null
    var status_set = false
    var data_: Map<String, ContactAccountDetailsFields>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for data throws unexpectedNull, while an empty object {} is accepted and
        // gives an empty map.
        0 -> data_ = mapOfStringContactAccountDetailsFieldsAdapter.fromJson(reader) ?: throw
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
    val result = GetContactAccountFieldsResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
    // Assigning only when the name was read keeps whatever value the object starts with for a
    // missing message or status.
    if (message_set) {
      result.message = message
    }
    if (status_set) {
      result.status = status
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: GetContactAccountFieldsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    mapOfStringContactAccountDetailsFieldsAdapter.toJson(writer, value_.data)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("GetContactAccountFieldsResponse").append(')')
    }
}
