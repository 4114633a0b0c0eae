/*
 * Moshi adapter for FaqCategoriesResponse. fromJson gathers page, pageCount and categories into
 * locals, builds the object after the closing brace, then sets the inherited message and status
 * only if their keys were read. toJson emits all five keys in a fixed order.
 */
package io.xyb.datauser.support.faqs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Generated Moshi adapter for [FaqCategoriesResponse].
 */
class FaqCategoriesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FaqCategoriesResponse>() {
  /**
   * Position in this list is the index selectName returns, so reordering names without reordering
   * the when branches would misroute values.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("page", "page_count", "categories",
      "message", "status")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "page")

  /**
   * Category elements are delegated to whatever adapter Moshi resolves for FaqCategory.
   */
  private val nullableListOfFaqCategoryAdapter: JsonAdapter<List<FaqCategory>?> =
      moshi.adapter<List<FaqCategory>?>(Types.newParameterizedType(List::class.java,
      FaqCategory::class.java), emptySet(), "categories")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "status")

  /**
   * A missing key leaves its local null, and a duplicated key keeps the last value read.
   */
  public override fun fromJson(reader: JsonReader): FaqCategoriesResponse {
    var page: Int? = null
    var pageCount: Int? = null
    var categories: List<FaqCategory>? = null
    var message: Int? = null
    // The flags separate "key absent" from "key present with null", since both leave the value
    // itself null.
    var message_set: Boolean = false
    var status: String? = null
    var status_set: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> page = nullableIntAdapter.fromJson(reader)
        1 -> pageCount = nullableIntAdapter.fromJson(reader)
        2 -> categories = nullableListOfFaqCategoryAdapter.fromJson(reader)
        3 -> {
          message = nullableIntAdapter.fromJson(reader)
          message_set = true
        }
        4 -> {
          status = nullableStringAdapter.fromJson(reader)
          status_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unrecognized key such as "next_page" is consumed name then value, so the loop can
          // move on to the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = FaqCategoriesResponse(
        page = page,
        pageCount = pageCount,
        categories = categories
    )
    // Without the flag, an absent key would overwrite whatever value BaseResponse gives these
    // properties with null.
    if (message_set) result.message = message
    if (status_set) result.status = status
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: FaqCategoriesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("page")
    nullableIntAdapter.toJson(writer, value_.page)
    writer.name("page_count")
    nullableIntAdapter.toJson(writer, value_.pageCount)
    writer.name("categories")
    nullableListOfFaqCategoryAdapter.toJson(writer, value_.categories)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("FaqCategoriesResponse").append(')') }
}
