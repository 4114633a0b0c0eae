/*
 * Reads and writes CategoriesWithSubCategoriesAllOf as a JSON object with a single subCategories
 * key, and hands the list itself to a Moshi adapter for List<CategoriesWithArticlesItem>. fromJson
 * walks the object key by key, keeps the last subCategories value it sees, and rejects a value
 * that is null or absent.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CategoriesWithSubCategoriesAllOfJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CategoriesWithSubCategoriesAllOf>() {
  /**
   * selectName returns 0 for subCategories and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("subCategories")

  private val listOfCategoriesWithArticlesItemAdapter: JsonAdapter<List<CategoriesWithArticlesItem>>
      = moshi.adapter(Types.newParameterizedType(List::class.java, CategoriesWithArticlesItem::class.java),
      emptySet(), "subCategories")

  override fun fromJson(reader: JsonReader): CategoriesWithSubCategoriesAllOf {
    var subCategories: List<CategoriesWithArticlesItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier list, and an explicit JSON null throws at once
        // instead of being stored.
        0 -> subCategories = listOfCategoriesWithArticlesItemAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("subCategories", "subCategories", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence can only be detected once the whole object has been consumed, so an object without
    // the key throws here.
    return CategoriesWithSubCategoriesAllOf(
        subCategories = subCategories ?: throw Util.missingProperty("subCategories", "subCategories",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CategoriesWithSubCategoriesAllOf?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subCategories")
    listOfCategoriesWithArticlesItemAdapter.toJson(writer, value_.subCategories)
    writer.endObject()
  }

  /**
   * The capacity of 54 is the exact length: 21 for the prefix, 32 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(54) {
    append("GeneratedJsonAdapter(").append("CategoriesWithSubCategoriesAllOf").append(')')
  }
}
