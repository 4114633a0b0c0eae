/*
 * Converts between JSON and ArticleCommentResponse. The single required "data" object is passed to
 * the ArticleCommentResponseData adapter, which in turn delegates "articleComment", so one
 * top-level read walks the whole nested response.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArticleCommentResponseJsonAdapter(moshi: Moshi): JsonAdapter<ArticleCommentResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val articleCommentResponseDataAdapter: JsonAdapter<ArticleCommentResponseData> = moshi.adapter(ArticleCommentResponseData::class.java, emptySet(), "data")

    /**
     * The capacity of 44 equals 21 + 22 + 1 characters of the built string.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ArticleCommentResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ArticleCommentResponse {

        var data: ArticleCommentResponseData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Error reports name the property "data_" and the JSON key "data"; a null value
                // fails here, while an absent key fails after endObject.
                0 -> data = articleCommentResponseDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ArticleCommentResponse(
                data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ArticleCommentResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        articleCommentResponseDataAdapter.toJson(writer, value_.data)

        writer.endObject()
    }


}
