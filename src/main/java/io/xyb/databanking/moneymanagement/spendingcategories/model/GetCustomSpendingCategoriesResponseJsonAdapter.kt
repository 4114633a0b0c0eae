/*
 * Reads and writes GetCustomSpendingCategoriesResponse as a JSON object with five keys. fromJson
 * accepts the keys in any order and requires is_custom_category_allowed to be present and
 * non-null. It accepts either category list as null or absent. Only after building the response
 * does it set message and status, and only for the keys that appeared. toJson always writes all
 * five keys in a fixed order and writes null where a list or optional value is null.
 */
package io.xyb.databanking.moneymanagement.spendingcategories.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import kotlin.collections.emptySet

class GetCustomSpendingCategoriesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetCustomSpendingCategoriesResponse>() {
  /**
   * The index order drives the when in fromJson: is_custom_category_allowed 0, default_categories
   * 1, custom_categories 2, message 3, status 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("is_custom_category_allowed",
      "default_categories", "custom_categories", "message", "status")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "isCustomCategoryAllowed")

  /**
   * This one adapter serves both default_categories and custom_categories, because the two lists
   * have the same type.
   */
  private val nullableListOfSpendingCategoryAdapter: JsonAdapter<List<SpendingCategory>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SpendingCategory::class.java),
      emptySet(), "defaultCategories")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "status")

  override fun fromJson(reader: JsonReader): GetCustomSpendingCategoriesResponse {
    // The flag is held as Boolean? so that a flag not yet read can be told apart from false until
    // the whole object has been read.
    var isCustomCategoryAllowed: Boolean? = null
    var defaultCategories: List<SpendingCategory>? = null
    var customCategories: List<SpendingCategory>? = null
    var message: Int? = null
    var message_isPresent = false
    var status: String? = null
    var status_isPresent = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for the flag throws unexpectedNull at once rather than defaulting to false.
        0 -> isCustomCategoryAllowed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCustomCategoryAllowed", "is_custom_category_allowed", reader)
        1 -> defaultCategories = nullableListOfSpendingCategoryAdapter.fromJson(reader)
        2 -> customCategories = nullableListOfSpendingCategoryAdapter.fromJson(reader)
        3 -> {
          message = nullableIntAdapter.fromJson(reader)
          message_isPresent = true
        }
        4 -> {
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
    // If the flag key never appeared, missingProperty is thrown here. For example,
    // {"default_categories": []} fails, while {"is_custom_category_allowed": true} succeeds with
    // both lists null.
    val result = GetCustomSpendingCategoriesResponse(
      isCustomCategoryAllowed = isCustomCategoryAllowed ?: throw Util.missingProperty("isCustomCategoryAllowed", "is_custom_category_allowed", reader),
      defaultCategories = defaultCategories,
      customCategories = customCategories
    )
    // This step comes after construction because message and status are set as properties, not
    // passed to the constructor.
    if (message_isPresent) {
      result.message = message
    }
    if (status_isPresent) {
      result.status = status
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: GetCustomSpendingCategoriesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_custom_category_allowed")
    booleanAdapter.toJson(writer, value_.isCustomCategoryAllowed)
    writer.name("default_categories")
    nullableListOfSpendingCategoryAdapter.toJson(writer, value_.defaultCategories)
    writer.name("custom_categories")
    nullableListOfSpendingCategoryAdapter.toJson(writer, value_.customCategories)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * 57 equals the length of the finished text.
   */
  override fun toString(): String = buildString(57) {

      append("GeneratedJsonAdapter(").append("GetCustomSpendingCategoriesResponse").append(')')
    }
}
