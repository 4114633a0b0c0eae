/*
 * Reads and writes CategoriesResponseData as a JSON object with one required "categories" array.
 * Each element is passed to the CategoryWithRelation adapter that Moshi supplies. fromJson scans
 * the names, keeps the last categories value it sees, and rejects a value that is null or absent.
 * toJson writes that same single field.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [CategoriesResponseData].
 */
@OptIn(ExperimentalStdlibApi::class)
public class CategoriesResponseDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CategoriesResponseData>() {
  /**
   * Only "categories" maps to index 0 in selectName; any other name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("categories")

  private val listOfCategoryWithRelationAdapter: JsonAdapter<List<CategoryWithRelation>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CategoryWithRelation::class.java), emptySet(), "categories")

  /**
   * Capacity 44 is the exact length of the string: 21 characters for the prefix, 22 for the class
   * name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CategoriesResponseData").append(')') }

  public override fun fromJson(reader: JsonReader): CategoriesResponseData {
    var categories: List<CategoryWithRelation>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here at once, while an absent key fails only after
          // endObject.
          categories = listOfCategoryWithRelationAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("categories", "categories", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CategoriesResponseData(
        categories = categories ?: throw Util.missingProperty("categories", "categories", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CategoriesResponseData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("categories")
    listOfCategoryWithRelationAdapter.toJson(writer, value_.categories)
    writer.endObject()
  }
}
