/*
 * Reads and writes the CategoryWithArticles JSON object, whose id is a string and whose articles
 * field is a nested page object handled by the CategoryWithArticlesArticles adapter. Both
 * sub-adapters are resolved once from Moshi in the constructor and reused for every call. fromJson
 * accepts keys in any order and skips unknown ones, then requires both keys. toJson writes id,
 * then articles.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CategoryWithArticlesJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryWithArticles>() {
    /**
     * selectName returns the position in this list, which the when in fromJson maps to 0 for id
     * and 1 for articles.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "articles")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val categoryWithArticlesArticlesAdapter: JsonAdapter<CategoryWithArticlesArticles> =
            moshi.adapter(CategoryWithArticlesArticles::class.java, emptySet(), "articles")
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("CategoryWithArticles")
        append(')')
    }
    override fun fromJson(reader: JsonReader): CategoryWithArticles {
        var id: String? = null
        var articles: CategoryWithArticlesArticles? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                     id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                              "id", reader)
                1 ->
                     articles = categoryWithArticlesArticlesAdapter.fromJson(reader) ?:
                             throw Util.unexpectedNull("articles","articles", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so the name is skipped first and
                    // then its value, which may be a whole nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CategoryWithArticles(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                articles = articles ?: throw Util.missingProperty("articles", "articles",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CategoryWithArticles?) {
        // A null value is rejected instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("articles")
        categoryWithArticlesArticlesAdapter.toJson(writer, value.articles)
        writer.endObject()
    }
}
