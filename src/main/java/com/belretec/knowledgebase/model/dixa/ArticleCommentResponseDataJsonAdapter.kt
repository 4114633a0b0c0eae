/*
 * Converts between JSON and ArticleCommentResponseData by reading and writing one required
 * "articleComment" object. It hands that value to an AsyncResult adapter obtained from Moshi, so
 * this adapter handles only the surrounding object and its key.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArticleCommentResponseDataJsonAdapter(moshi: Moshi): JsonAdapter<ArticleCommentResponseData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("articleComment")

    private val asyncResultAdapter: JsonAdapter<AsyncResult> = moshi.adapter(AsyncResult::class.java, emptySet(), "articleComment")

    /**
     * The capacity of 48 equals 21 + 26 + 1 characters, the exact length of the built string.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("ArticleCommentResponseData").append(')')
    }

    override fun fromJson(reader: JsonReader): ArticleCommentResponseData {

        var articleComment: AsyncResult? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws immediately. A missing key leaves articleComment null,
                // and that case throws missingProperty after the object closes.
                0 -> articleComment = asyncResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articleComment", "articleComment", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ArticleCommentResponseData(
                articleComment = articleComment ?: throw Util.missingProperty("articleComment", "articleComment", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ArticleCommentResponseData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("articleComment")
        // Serialization of the nested value is left entirely to the AsyncResult adapter, inside
        // this object's braces.
        asyncResultAdapter.toJson(writer, value_.articleComment)

        writer.endObject()
    }


}
