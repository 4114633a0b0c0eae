/*
 * Converts CategoriesWithSubCategories to and from a JSON object whose four keys, id, title,
 * articles and subCategories, are all required and non-null. Each field goes through its own Moshi
 * adapter, and one String adapter is shared by id and title. fromJson gathers values into nullable
 * locals in any key order and builds the object only after the closing brace; toJson writes the
 * keys in a fixed order.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CategoriesWithSubCategoriesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CategoriesWithSubCategories>() {
  /**
   * The positions in this list fix the when branches below: id is 0, title 1, articles 2 and
   * subCategories 3, and any unmatched key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "articles",
      "subCategories")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val categoriesWithArticlesItemArticlesAdapter:
      JsonAdapter<CategoriesWithArticlesItemArticles> =
      moshi.adapter(CategoriesWithArticlesItemArticles::class.java, emptySet(), "articles")

  private val listOfCategoriesWithArticlesItemAdapter: JsonAdapter<List<CategoriesWithArticlesItem>>
      = moshi.adapter(Types.newParameterizedType(List::class.java, CategoriesWithArticlesItem::class.java),
      emptySet(), "subCategories")

  override fun fromJson(reader: JsonReader): CategoriesWithSubCategories {
    // The locals start as null so that a key never seen can be told apart from one that was read.
    var id: String? = null
    var title: String? = null
    var articles: CategoriesWithArticlesItemArticles? = null
    var subCategories: List<CategoriesWithArticlesItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A later duplicate key replaces the earlier value, and a JSON null for any field throws
        // rather than leaving the local empty.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> articles = categoriesWithArticlesItemArticlesAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("articles", "articles", reader)
        3 -> subCategories = listOfCategoriesWithArticlesItemAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("subCategories", "subCategories", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in argument order, so an object holding only id and title gets through the loop
    // but throws here, naming articles.
    return CategoriesWithSubCategories(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        articles = articles ?: throw Util.missingProperty("articles", "articles", reader),
        subCategories = subCategories ?: throw Util.missingProperty("subCategories", "subCategories",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, categories: CategoriesWithSubCategories?) {
    // Null is refused here, so a caller that needs nullable output must wrap the adapter with
    // nullSafe().
    if (categories == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, categories.id)
    writer.name("title")
    stringAdapter.toJson(writer, categories.title)
    writer.name("articles")
    categoriesWithArticlesItemArticlesAdapter.toJson(writer, categories.articles)
    writer.name("subCategories")
    listOfCategoriesWithArticlesItemAdapter.toJson(writer, categories.subCategories)
    writer.endObject()
  }

  /**
   * The capacity of 49 is the exact length: 21 for the prefix, 27 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(49) {
    append("GeneratedJsonAdapter(").append("CategoriesWithSubCategories").append(')')
  }
}
