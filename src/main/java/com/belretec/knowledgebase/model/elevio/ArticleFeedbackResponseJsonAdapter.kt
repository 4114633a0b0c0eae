/*
 * Handles the outermost article feedback response object, whose single required "data" key is
 * passed to the ArticleFeedbackResponseData adapter obtained from Moshi. Decoding a whole response
 * therefore chains this adapter, that one and the AsyncResult adapter. Other top-level keys are
 * skipped.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArticleFeedbackResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ArticleFeedbackResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val articleFeedbackResponseDataAdapter: JsonAdapter<ArticleFeedbackResponseData> =
        moshi.adapter(ArticleFeedbackResponseData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): ArticleFeedbackResponse {
        var data_: ArticleFeedbackResponseData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The first argument to unexpectedNull and missingProperty is the local name data_
                // and the second is the JSON key, so both appear in error messages.
                0 -> data_ = articleFeedbackResponseDataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ArticleFeedbackResponse(
            data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    /**
     * Writing always produces {"data": ...}, with the nested object rendered by the data adapter;
     * a null value throws instead.
     */
    override fun toJson(writer: JsonWriter, value: ArticleFeedbackResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        articleFeedbackResponseDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ArticleFeedbackResponse").append(')')
    }
}
