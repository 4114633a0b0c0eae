/*
 * Converts ArticleRateResponse to and from its JSON envelope, whose one required "data" object is
 * handed to the ArticleRateResponseData adapter that Moshi supplies. Reading fails at once on a
 * null or missing "data", and unknown top-level fields are skipped.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ArticleRateResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleRateResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val articleRateResponseDataAdapter: JsonAdapter<ArticleRateResponseData> =
        moshi.adapter(ArticleRateResponseData::class.java, emptySet(), "data")

    /**
     * The capacity 41 equals 21 + 19 + 1, the exact length of the resulting text.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ArticleRateResponse").append(')')
    }
        
    override fun fromJson(reader: JsonReader): ArticleRateResponse {
        var `data`: ArticleRateResponseData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The error reports the property name data_ alongside the JSON name "data".
                0 -> `data` = articleRateResponseDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
                        reader)
                -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                // The whole unknown value, including any nested objects, is skipped.
                reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Throws when the object ended without a "data" field.
        return ArticleRateResponse(
            `data` = `data` ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ArticleRateResponse?) {
        if (value_ == null) {
            // Null is not written, so wrap the adapter with nullSafe() where needed.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        articleRateResponseDataAdapter.toJson(writer, value_.`data`)
        writer.endObject()
    }
}
