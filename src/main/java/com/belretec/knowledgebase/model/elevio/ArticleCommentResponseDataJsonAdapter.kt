/*
 * Reads and writes ArticleCommentResponseData as a JSON object with one required key,
 * articleComment, and hands its value to the AsyncResult adapter from Moshi. Unknown keys are
 * skipped, and the result is built only after the whole object is consumed.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArticleCommentResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleCommentResponseData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("articleComment")

    private val asyncResultAdapter: JsonAdapter<AsyncResult> = moshi.adapter(AsyncResult::class.java, emptySet(), "articleComment")

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter").append('(').append("ArticleCommentResponseData").append(')')
    }

    override fun fromJson(reader: JsonReader): ArticleCommentResponseData {
        var articleComment: AsyncResult? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws unexpectedNull at once; a repeated key keeps its last
                // value.
                0 -> articleComment = asyncResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articleComment", "articleComment", reader)
                -1 -> {
                    // Skipping both the name and the value keeps the reader lined up on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If articleComment never appeared, missingProperty is thrown with the reader's path.
        return ArticleCommentResponseData(
            articleComment ?: throw Util.missingProperty("articleComment", "articleComment", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ArticleCommentResponseData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("articleComment")
        asyncResultAdapter.toJson(writer, value_.articleComment)
        writer.endObject()
    }
}
