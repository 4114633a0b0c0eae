/*
 * Reads and writes CreateSpendingCategoryResponse as a JSON object with the keys category, message
 * and status. fromJson reads the object once and sends each key, by its index in options, to the
 * adapter for that field. It then builds the response from category alone and copies message and
 * status onto it afterwards, because they are settable properties rather than constructor
 * parameters. toJson always writes all three keys, including null values.
 */
package io.xyb.databanking.moneymanagement.spendingcategories.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import kotlin.collections.emptySet

class CreateSpendingCategoryResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateSpendingCategoryResponse>() {
  /**
   * selectName returns the position of a key in this list: "category" is 0, "message" 1 and
   * "status" 2. The when branches in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("category", "message", "status")

  private val nullableSpendingCategoryAdapter: JsonAdapter<SpendingCategory?> =
      moshi.adapter(SpendingCategory::class.java, emptySet(), "category")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "status")

  override fun fromJson(reader: JsonReader): CreateSpendingCategoryResponse {
    var category: SpendingCategory? = null
    var message: Int? = null
    // The isPresent flags tell an absent key apart from one sent as null. Only keys that were
    // actually read overwrite message or status, so an absent key leaves whatever the response
    // already holds.
    var message_isPresent = false
    var status: String? = null
    var status_isPresent = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> category = nullableSpendingCategoryAdapter.fromJson(reader)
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
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = CreateSpendingCategoryResponse(
      category = category
    )
    if (message_isPresent) {
      result.message = message
    }
    if (status_isPresent) {
      result.status = status
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: CreateSpendingCategoryResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("category")
    nullableSpendingCategoryAdapter.toJson(writer, value_.category)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * The capacity of 52 is exactly the length of the text built here.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("CreateSpendingCategoryResponse").append(')')
  }
}
