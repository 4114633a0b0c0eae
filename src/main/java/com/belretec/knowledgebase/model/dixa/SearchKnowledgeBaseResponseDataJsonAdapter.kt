/*
 * Converts SearchKnowledgeBaseResponseData to and from a JSON object whose only key is
 * knowledgeBase. The nested value goes to the adapter Moshi supplies for
 * KnowledgeBaseWithSearchArticles. Reading walks every key once, keeps the last knowledgeBase
 * value seen and skips all other keys; writing emits just that one key.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchKnowledgeBaseResponseDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchKnowledgeBaseResponseData>() {

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("SearchKnowledgeBaseResponseData").append(')')
    }

    private val options: JsonReader.Options =
        JsonReader.Options.of("knowledgeBase")
    private val knowledgeBaseWithSearchArticlesAdapter: JsonAdapter<KnowledgeBaseWithSearchArticles> =
        moshi.adapter(KnowledgeBaseWithSearchArticles::class.java, emptySet(), "knowledgeBase")

    override fun fromJson(reader: JsonReader): SearchKnowledgeBaseResponseData {
        var knowledgeBase: KnowledgeBaseWithSearchArticles? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields 0 for knowledgeBase and -1 for any other key, which is skipped
            // whole, so extra fields in the payload are tolerated.
            when (reader.selectName(options)) {
                0 -> {
                    knowledgeBase = knowledgeBaseWithSearchArticlesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "knowledgeBase",
                        "knowledgeBase",
                        reader
                    )
                }

                -1 -> {

                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws here and an explicit JSON null throws above, so a returned object
        // always has knowledgeBase.
        return SearchKnowledgeBaseResponseData(
            knowledgeBase = knowledgeBase ?: throw Util.missingProperty("knowledgeBase", "knowledgeBase", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        data: SearchKnowledgeBaseResponseData?
    ) {
        // Only non-null values are written; callers needing null output must wrap the adapter with
        // nullSafe.
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("knowledgeBase")
        knowledgeBaseWithSearchArticlesAdapter.toJson(writer, data.knowledgeBase)
        writer.endObject()
    }
}
