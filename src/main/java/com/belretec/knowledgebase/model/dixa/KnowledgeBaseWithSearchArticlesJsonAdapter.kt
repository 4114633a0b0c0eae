/*
 * Reads and writes KnowledgeBaseWithSearchArticles as a JSON object holding a required string "id"
 * and a required "articleSearch" object. Its structure and reading logic match the AllOf adapter,
 * and both share the same nested type for articleSearch. Parsing first accumulates both values
 * while scanning names, then checks that they are present once the object closes. Writing emits id
 * first, then articleSearch.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KnowledgeBaseWithSearchArticlesJsonAdapter(moshi: Moshi) :
    JsonAdapter<KnowledgeBaseWithSearchArticles>() {

    /**
     * selectName maps "id" to 0 and "articleSearch" to 1, and any other name to -1. Reordering
     * these names changes which when branch handles each value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "articleSearch")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "id"
    )

    /**
     * Obtained from Moshi at construction time. The nested object's own rules apply to whatever is
     * parsed here.
     */
    private val knowledgeBaseWithSearchArticlesAllOfArticleSearchAdapter:
        JsonAdapter<KnowledgeBaseWithSearchArticlesAllOfArticleSearch> =
        moshi.adapter(
            KnowledgeBaseWithSearchArticlesAllOfArticleSearch::class.java,
            emptySet(),
            "articleSearch"
        )

    override fun fromJson(reader: JsonReader): KnowledgeBaseWithSearchArticles {
        var id: String? = null
        var articleSearch: KnowledgeBaseWithSearchArticlesAllOfArticleSearch? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Each branch stores into a local rather than the result, so member order in the input
            // does not matter: {"articleSearch":{…},"id":"x"} parses the same as the reverse.
            when (reader.selectName(options)) {
                0 ->
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> articleSearch =
                    knowledgeBaseWithSearchArticlesAllOfArticleSearchAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "articleSearch",
                            "articleSearch",
                            reader
                        )
                -1 -> {
                    // skipName followed by skipValue discards an unrecognised member, including
                    // any nested object or array it holds.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only here, after endObject. An input of {"id":"x"} therefore fails
        // with missingProperty for articleSearch, not partway through reading.
        return KnowledgeBaseWithSearchArticles(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            articleSearch = articleSearch ?: throw Util.missingProperty(
                "articleSearch",
                "articleSearch",
                reader
            )
        )
    }

    /**
     * Neither field is checked for null before writing, because the constructor parameters are
     * non-null types.
     */
    override fun toJson(writer: JsonWriter, value_: KnowledgeBaseWithSearchArticles?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("articleSearch")
        knowledgeBaseWithSearchArticlesAllOfArticleSearchAdapter.toJson(
            writer,
            value_.articleSearch
        )
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(53) {
            append("GeneratedJsonAdapter(").append("KnowledgeBaseWithSearchArticles")
                .append(')')
        }
    }
}
