/*
 * Reads and writes the outer CategoryResponse object, whose only field, data, goes to the
 * CategoryResponseData adapter, so one parse of the response recurses down to the category. Extra
 * keys are ignored, and a missing or null data fails the read. Writing requires a non-null value
 * and emits just the data field.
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
 * data class CategoryResponse(@Json(name = "data") val data: CategoryResponseData)
 * ```
 */
class CategoryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val categoryResponseDataAdapter: JsonAdapter<CategoryResponseData> = moshi.adapter(CategoryResponseData::class.java, emptySet(), "data")
  override fun fromJson(reader: JsonReader): CategoryResponse {
    var data: CategoryResponseData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // The two failures are distinct: a present null raises unexpectedNull here, and an absent
        // key raises missingProperty once the object is closed.
        0 -> data = this.categoryResponseDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
      }
    }
    reader.endObject()
    return CategoryResponse(
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CategoryResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    this.categoryResponseDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * 38 is the exact length of GeneratedJsonAdapter(CategoryResponse).
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CategoryResponse").append(')') }
}
