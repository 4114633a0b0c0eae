/*
 * Converts a KnowledgeBaseWithSearchArticlesAllOf to and from a JSON object with exactly two
 * required members, "id" and "articleSearch". fromJson collects both into nullable locals, then
 * builds the object only after the whole JSON object has been read. toJson always writes both
 * members in a fixed order, and the nested value is handed to a delegate adapter taken from the
 * Moshi instance.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KnowledgeBaseWithSearchArticlesAllOfJsonAdapter(moshi: Moshi) :
    JsonAdapter<KnowledgeBaseWithSearchArticlesAllOf>() {

    /**
     * The index of each name here is the value selectName returns, so the order must match the 0
     * and 1 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "articleSearch")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "id"
    )

    /**
     * Delegate resolved once from the Moshi instance. Nested articleSearch objects are read and
     * written through it, in both directions.
     */
    private val knowledgeBaseWithSearchArticlesAllOfArticleSearchAdapter:
        JsonAdapter<KnowledgeBaseWithSearchArticlesAllOfArticleSearch> =
        moshi.adapter(
            KnowledgeBaseWithSearchArticlesAllOfArticleSearch::class.java,
            emptySet(),
            "articleSearch"
        )

    /**
     * An explicit JSON null for either member fails at once with unexpectedNull, and a missing
     * member fails with missingProperty after endObject. Duplicate names keep the last value read.
     */
    override fun fromJson(reader: JsonReader): KnowledgeBaseWithSearchArticlesAllOf {
        var id: String? = null
        var articleSearch: KnowledgeBaseWithSearchArticlesAllOfArticleSearch? = null
        reader.beginObject()
        while (reader.hasNext()) {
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
                    // Unknown members are skipped, name and value, so extra fields from the server
                    // do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return KnowledgeBaseWithSearchArticlesAllOf(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            articleSearch = articleSearch ?: throw Util.missingProperty(
                "articleSearch",
                "articleSearch",
                reader
            )
        )
    }

    /**
     * A null top-level value is rejected here, so callers needing null support must wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: KnowledgeBaseWithSearchArticlesAllOf?) {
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
        // 58 is only the builder's initial capacity; the text is the same for any value.
        return buildString(58) {
            append("GeneratedJsonAdapter(").append("KnowledgeBaseWithSearchArticlesAllOf")
                .append(')')
        }
    }
}
