/*
 * Reads and writes CategoryResponseData as a JSON object with one required category field, handing
 * the nested object to the adapter Moshi supplies for CategoryWithRelation. Unknown keys are
 * skipped, and the field must be present and non-null or reading throws. No parameter has a
 * default, so the constructor is called directly.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```kotlin
 * @JsonClass(generateAdapter = true)
 * data class CategoryResponseData(@Json(name = "category") val category: CategoryWithRelation)
 * ```
 */
class CategoryResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryResponseData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("category")

  private val categoryWithRelationAdapter: JsonAdapter<CategoryWithRelation> = moshi.adapter(CategoryWithRelation::class.java, emptySet(), "category")
  override fun fromJson(reader: JsonReader): CategoryResponseData {
    var category: CategoryWithRelation? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A null category value throws here; if the key never appears, missingProperty is thrown
        // after endObject instead.
        0 -> category = this.categoryWithRelationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category", "category", reader)
      }
    }
    reader.endObject()
    return CategoryResponseData(
        category = category ?: throw Util.missingProperty("category", "category", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CategoryResponseData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("category")
    this.categoryWithRelationAdapter.toJson(writer, value_.category)
    writer.endObject()
  }

  /**
   * 42 equals the length of GeneratedJsonAdapter(CategoryResponseData): 21 + 20 + 1.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CategoryResponseData").append(')') }
}
