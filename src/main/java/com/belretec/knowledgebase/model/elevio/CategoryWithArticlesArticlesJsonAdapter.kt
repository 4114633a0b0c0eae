/*
 * Turns a JSON object with pageInfo and results into CategoryWithArticlesArticles and back. Each
 * field is handed to an adapter fetched from the Moshi instance once, at construction. Reading
 * fills two nullable locals in any key order and builds the object only when both were seen.
 * Writing always emits pageInfo before results.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CategoryWithArticlesArticlesJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryWithArticlesArticles>
        () {
    /**
     * selectName returns an index into this list, so 0 means pageInfo and 1 means results;
     * reordering the list would swap the when branches below.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("pageInfo", "results")
    private val pageInfoAdapter: JsonAdapter<PageInfo> = moshi.adapter(PageInfo::class.java,
            emptySet(), "pageInfo")
    /**
     * Types.newParameterizedType keeps the List element type, so each array entry is decoded by
     * the adapter Moshi resolves for Article.
     */
    private val listOfArticleAdapter: JsonAdapter<List<Article>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Article::class.java), emptySet(),
                      "results")
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("CategoryWithArticlesArticles")
        append(')')
    }
    override fun fromJson(reader: JsonReader): CategoryWithArticlesArticles {
        var pageInfo: PageInfo? = null
        var results: List<Article>? = null
        reader.beginObject()
        // A repeated key overwrites the earlier value, so the last occurrence wins; an explicit
        // JSON null throws at once instead of leaving the field unset.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                     pageInfo = pageInfoAdapter.fromJson(reader) ?:
                             throw Util.unexpectedNull("pageInfo", "pageInfo", reader)
                1 ->
                     results = listOfArticleAdapter.fromJson(reader) ?:
                             throw Util.unexpectedNull("results", "results", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only here, after the whole object is read: a missing key throws
        // missingProperty, while a present null was already rejected inside the loop.
        return CategoryWithArticlesArticles(
                pageInfo = pageInfo ?: throw Util.missingProperty("pageInfo", "pageInfo", reader),
                results = results ?: throw Util.missingProperty("results", "results", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CategoryWithArticlesArticles?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                                               "values.")
        }
        writer.beginObject()
        writer.name("pageInfo")
        pageInfoAdapter.toJson(writer, value.pageInfo)
        writer.name("results")
        listOfArticleAdapter.toJson(writer, value.results)
        writer.endObject()
    }
}
