/*
 * Converts ArticleRateResponseData to and from a JSON object with one required "articleRate"
 * field. The nested value goes through an AsyncResult adapter from the Moshi instance. When
 * ArticleRateResponseJsonAdapter handles the "data" field, it obtains this adapter through Moshi.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ArticleRateResponseDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<ArticleRateResponseData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("articleRate")

    private val asyncResultAdapter: JsonAdapter<AsyncResult> =
        moshi.adapter(AsyncResult::class.java, emptySet(), "articleRate")

    /**
     * The capacity 45 equals the length of the text built ("GeneratedJsonAdapter(" 21, the type
     * name 23, ")" 1), so the builder never grows.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ArticleRateResponseData").append(')')
    }
        
    override fun fromJson(reader: JsonReader): ArticleRateResponseData {
        var articleRate: AsyncResult? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here is an error, reported as an unexpected null rather than as a
                // missing field.
                0 -> articleRate = asyncResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "articleRate", "articleRate", reader)
                -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                // Skipping both the name and its whole value keeps the reader positioned at the
                // next field.
                reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Throws when the object ended without any "articleRate" field.
        return ArticleRateResponseData(
            articleRate = articleRate ?: throw Util.missingProperty("articleRate", "articleRate", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ArticleRateResponseData?) {
        if (value_ == null) {
            // Null is rejected, so nullSafe() must wrap this adapter when nulls are to be written.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("articleRate")
        asyncResultAdapter.toJson(writer, value_.articleRate)
        writer.endObject()
    }
}
