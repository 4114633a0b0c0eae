/*
 * Reads and writes the ArticleCommentResponse envelope, a JSON object whose only required key,
 * data, holds an ArticleCommentResponseData parsed by that type's adapter from Moshi. Parsing the
 * envelope therefore runs the nested data adapter, which in turn runs the AsyncResult adapter.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArticleCommentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleCommentResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val articleCommentResponseDataAdapter: JsonAdapter<ArticleCommentResponseData> = moshi.adapter(ArticleCommentResponseData::class.java, emptySet(), "data")

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter").append('(').append("ArticleCommentResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ArticleCommentResponse {
        var data_: ArticleCommentResponseData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null data value fails at once; the error names both the local data_ and the
                // JSON key data.
                0 -> data_ = articleCommentResponseDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Keys other than data are ignored together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} reaches here with data_ still null and throws missingProperty.
        return ArticleCommentResponse(
            data_ ?: throw Util.missingProperty("data_", "data", reader),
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
