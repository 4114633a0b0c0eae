/*
 * Reads and writes GetCustomCategoryFormatsResponse as a JSON object with the keys formats,
 * message and status. Unlike the optional fields, formats is required: fromJson throws if its
 * value is JSON null or if the key never appears, so the constructor always receives a list.
 * message and status are copied onto the result only when their keys were read.
 */
package io.xyb.databanking.moneymanagement.spendingcategories.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import kotlin.collections.emptySet

class GetCustomCategoryFormatsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetCustomCategoryFormatsResponse>() {
  /**
   * selectName returns indices in this order: formats 0, message 1, status 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("formats", "message", "status")

  private val listOfSpendingCategoryFormatAdapter: JsonAdapter<List<SpendingCategoryFormat>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SpendingCategoryFormat::class.java), emptySet(), "formats")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "status")

  override fun fromJson(reader: JsonReader): GetCustomCategoryFormatsResponse {
    var formats: List<SpendingCategoryFormat>? = null
    var message: Int? = null
    var message_isPresent = false
    var status: String? = null
    var status_isPresent = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A formats value of null fails here at once with unexpectedNull, which names both the
        // property and its JSON key.
        0 -> formats = listOfSpendingCategoryFormatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("formats", "formats", reader)
        1 -> {
          message = nullableIntAdapter.fromJson(reader)
          message_isPresent = true
        }
        2 -> {
          status = nullableStringAdapter.fromJson(reader)
          status_isPresent = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value of an unknown key, for example "extra": [1,2], is consumed whole, so the
          // loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the object had no formats key, formats is still null here and missingProperty is thrown.
    // An empty array passes and becomes an empty list.
    val result = GetCustomCategoryFormatsResponse(
      formats = formats ?: throw Util.missingProperty("formats", "formats", reader)
    )
    if (message_isPresent) {
      result.message = message
    }
    if (status_isPresent) {
      result.status = status
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: GetCustomCategoryFormatsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("formats")
    listOfSpendingCategoryFormatAdapter.toJson(writer, value_.formats)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * 54 is the exact length of the text produced.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("GetCustomCategoryFormatsResponse").append(')')
  }
}
