/*
 * Reads and writes one category item: a JSON object with a string id and title, plus a nested
 * articles object. Parsing of articles goes to the adapter Moshi supplies for
 * CategoriesWithArticlesItemArticles. fromJson gathers the three values in nullable locals while
 * looping over keys and builds the item after endObject. toJson writes id, title and articles in
 * that order. The nested adapter is looked up once when this adapter is created, so a failure to
 * resolve it shows up at construction, not on first use.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi JSON adapter for [CategoriesWithArticlesItem].
 */
class CategoriesWithArticlesItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CategoriesWithArticlesItem>() {

    private object Tag {

        const val ID = "id"

        const val TITLE = "title"

        const val ARTICLES = "articles"
    }

    private val options: JsonReader.Options =
        JsonReader.Options.of(Tag.ID, Tag.TITLE, Tag.ARTICLES)

    /**
     * One string adapter serves both id and title.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        Tag.ID,
    )

    private val categoriesWithArticlesItemArticlesAdapter =
        moshi.adapter<CategoriesWithArticlesItemArticles>(
            CategoriesWithArticlesItemArticles::class.java,
            emptySet(),
            Tag.ARTICLES,
        )

    override fun fromJson(reader: JsonReader): CategoriesWithArticlesItem = run {
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var articles: CategoriesWithArticlesItemArticles? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each value must be non-null when present; for example "title":null throws a
                // JsonDataException naming the title key and the reader path, even if other keys
                // follow.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(Tag.ID, Tag.ID, reader)

                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(Tag.TITLE, Tag.TITLE, reader)

                2 -> articles = categoriesWithArticlesItemArticlesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(Tag.ARTICLES, Tag.ARTICLES, reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in argument order, so an object lacking both id and articles
        // reports id.
        CategoriesWithArticlesItem(
            id = id ?: throw Util.missingProperty(Tag.ID, Tag.ID, reader),
            title = title ?: throw Util.missingProperty(Tag.TITLE, Tag.TITLE, reader),
            articles = articles ?: throw Util.missingProperty(Tag.ARTICLES, Tag.ARTICLES, reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: CategoriesWithArticlesItem?) {
        // Null is rejected here rather than written as JSON null; callers that need null output
        // wrap this adapter with nullSafe().
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name(Tag.ID)
        stringAdapter.toJson(writer, value_.id)
        writer.name(Tag.TITLE)
        stringAdapter.toJson(writer, value_.title)
        writer.name(Tag.ARTICLES)
        categoriesWithArticlesItemArticlesAdapter.toJson(writer, value_.articles)
        writer.endObject()
    }

    override fun toString() =
        buildString(capacity = 48) {
            append("GeneratedJsonAdapter(")
            append(CategoriesWithArticlesItem::class.java.simpleName)
            append(')')
        }
}
