/*
 * Maps the data object of an article feedback response to and from ArticleFeedbackResponseData.
 * The nested articleFeedback value goes to whatever adapter Moshi supplies for AsyncResult.
 * Parsing walks every key, keeps only articleFeedback and skips the rest, while writing emits
 * exactly that one key.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArticleFeedbackResponseDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ArticleFeedbackResponseData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("articleFeedback")

    private val asyncResultAdapter: JsonAdapter<AsyncResult> =
        moshi.adapter(AsyncResult::class.java, emptySet(), "articleFeedback")

    override fun fromJson(reader: JsonReader): ArticleFeedbackResponseData {
        var articleFeedback: AsyncResult? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null articleFeedback fails here, before the rest of the object is
                // read.
                0 -> articleFeedback = asyncResultAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("articleFeedback", "articleFeedback",
                        reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, construction fails after endObject with a missing-property
        // error instead.
        return ArticleFeedbackResponseData(
            articleFeedback = articleFeedback ?: throw Util.missingProperty("articleFeedback",
                "articleFeedback", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ArticleFeedbackResponseData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("articleFeedback")
        asyncResultAdapter.toJson(writer, value.articleFeedback)
        writer.endObject()
    }

    /**
     * The capacity 49 is exactly the length of the resulting text, 21 + 27 + 1 characters, so the
     * builder never has to grow.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("ArticleFeedbackResponseData").append(')')
    }
}
