/*
 * Maps ApiError to and from a JSON object with a single required string key, message, using a
 * String adapter from Moshi. Unknown keys are ignored during reading, and writing emits only
 * message.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ApiErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  override fun fromJson(reader: JsonReader): ApiError {
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for message fails here, while a missing message fails at construction below
        // with missingProperty.
        0 -> message = stringAdapter.fromJson(reader) ?:throw
            com.squareup.moshi.internal.Util.unexpectedNull("message", "message", reader)
      }
    }
    reader.endObject()
    return ApiError(message = message ?: throw
    com.squareup.moshi.internal.Util.missingProperty("message", "message", reader))
  }

  override fun toJson(writer: JsonWriter, value_: ApiError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  /**
   * The capacity 30 equals the length of the produced text, GeneratedJsonAdapter(ApiError).
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("ApiError").append(')') }
}
