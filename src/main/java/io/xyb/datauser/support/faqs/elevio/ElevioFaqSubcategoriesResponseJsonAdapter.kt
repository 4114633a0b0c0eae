/*
 * Reads and writes a JSON object whose single "category" field holds a category with its
 * subcategories. It hands that field to an adapter supplied by Moshi and skips any other names.
 */
package io.xyb.datauser.support.faqs.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ElevioFaqSubcategoriesResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ElevioFaqSubcategoriesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("category")

  /**
   * The adapter is obtained once at construction, so every parse reuses the same nested adapter
   * for the category object.
   */
  private val elevioFaqCategoryAdapter: JsonAdapter<ElevioFaqSubcategoriesResponse.ElevioFaqCategory> =
      moshi.adapter(ElevioFaqSubcategoriesResponse.ElevioFaqCategory::class.java, emptySet(), "category")

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("ElevioFaqSubcategoriesResponse").append(')') }

  public override fun fromJson(reader: JsonReader): ElevioFaqSubcategoriesResponse {
    var category: ElevioFaqSubcategoriesResponse.ElevioFaqCategory? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A later duplicate "category" key overwrites the earlier one, and a JSON null throws at
        // once.
        0 -> category = elevioFaqCategoryAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("category", "category", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Throws when "category" was absent, so a returned response never lacks a category.
    return ElevioFaqSubcategoriesResponse(
        category = category ?: throw Util.missingProperty("category", "category", reader)
    )
  }

  /**
   * A null value is rejected with an exception, and the output contains only the "category" field.
   */
  public override fun toJson(writer: JsonWriter, value_: ElevioFaqSubcategoriesResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("category")
    elevioFaqCategoryAdapter.toJson(writer, value_.category)
    writer.endObject()
  }
}
