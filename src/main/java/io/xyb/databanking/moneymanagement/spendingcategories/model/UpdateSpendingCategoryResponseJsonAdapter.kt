/*
 * Converts an UpdateSpendingCategoryResponse to and from a JSON object with the keys category,
 * message and status. Every value may be null and no key is required. fromJson collects the values
 * in any order, passes category to the constructor, and assigns message and status afterwards only
 * when their keys appeared. toJson writes all three keys in a fixed order, each through its own
 * adapter from the shared Moshi instance.
 */
package io.xyb.databanking.moneymanagement.spendingcategories.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdateSpendingCategoryResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateSpendingCategoryResponse>() {
  /**
   * The selectName indices 0, 1 and 2 in fromJson follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("category", "message", "status")

  private val nullableSpendingCategoryAdapter: JsonAdapter<SpendingCategory?> = moshi.adapter(SpendingCategory::class.java,
      kotlin.collections.emptySet(), "category")

  /**
   * Int::class.javaObjectType requests the boxed Integer adapter, so a JSON null for message reads
   * as null instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      kotlin.collections.emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      kotlin.collections.emptySet(), "status")

  override fun fromJson(reader: JsonReader): UpdateSpendingCategoryResponse {
    var category: SpendingCategory? = null
    var message: Int? = null
    // The _set flags separate an absent key from an explicit null, so only keys actually present
    // overwrite message or status.
    var message_set = false
    var status: String? = null
    var status_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> category = nullableSpendingCategoryAdapter.fromJson(reader)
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
          // Unknown keys are skipped, so extra fields in the response do not fail the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdateSpendingCategoryResponse(
        category = category
    ).apply {
      // For {"category":null}, both flags stay false and message and status are not assigned.
      if (message_set) {
        this.message = message
      }
      if (status_set) {
        this.status = status
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: UpdateSpendingCategoryResponse?) {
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

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("UpdateSpendingCategoryResponse").append(')')
  }
}
