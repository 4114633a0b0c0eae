/*
 * Converts GetKnowledgeBaseResponseDataKnowledgeBase to and from a JSON object with the keys "id",
 * "articles" and "categories". Each key is bound to a sub-adapter that is fetched from Moshi once
 * at construction. The lists use parameterized List types, so their elements are decoded by
 * whatever adapters Moshi holds for KbArticleBase and KbCategory. Reading fills three nullable
 * locals and checks them only after endObject.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetKnowledgeBaseResponseDataKnowledgeBaseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetKnowledgeBaseResponseDataKnowledgeBase>() {
  /**
   * The order of these names fixes the indices 0, 1 and 2 that the when branches in fromJson
   * depend on. Reordering them without updating those branches would put values into the wrong
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "articles", "categories")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val listOfKbArticleBaseAdapter: JsonAdapter<List<KbArticleBase>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, KbArticleBase::class.java),
      emptySet(), "articles")

  private val listOfKbCategoryAdapter: JsonAdapter<List<KbCategory>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, KbCategory::class.java), emptySet(),
      "categories")

  override fun toString(): String = "GeneratedJsonAdapter(${"GetKnowledgeBaseResponseDataKnowledgeBase"})"

  override fun fromJson(reader: JsonReader): GetKnowledgeBaseResponseDataKnowledgeBase {
    var id: String? = null
    var articles: List<KbArticleBase>? = null
    var categories: List<KbCategory>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may arrive in any order, for example categories before id, because each value lands
      // in its own local. Unknown keys return -1 and are skipped.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> articles = listOfKbArticleBaseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articles", "articles", reader)
        2 -> categories = listOfKbCategoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categories", "categories", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Properties are checked in the order id, articles, categories. So when several are missing,
    // for example id and categories, the error names id.
    return GetKnowledgeBaseResponseDataKnowledgeBase(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        articles = articles ?: throw Util.missingProperty("articles", "articles", reader),
        categories = categories ?: throw Util.missingProperty("categories", "categories", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetKnowledgeBaseResponseDataKnowledgeBase?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("articles")
    listOfKbArticleBaseAdapter.toJson(writer, value_.articles)
    writer.name("categories")
    listOfKbCategoryAdapter.toJson(writer, value_.categories)
    writer.endObject()
  }
}
