/*
 * Converts the inner settings object, which holds only the article feedback flag, between JSON and
 * KnowledgeBaseSettings. fromJson matches "article_feedback_enabled" through the options table. It
 * keeps the flag in a nullable local so that absence can be told apart from false. It builds the
 * object only after the whole JSON object has been consumed.
 */
package com.belretec.knowledgebase.elevio.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class KnowledgeBaseSettingsResponse_KnowledgeBaseSettingsJsonAdapter(moshi: Moshi) :
    JsonAdapter<KnowledgeBaseSettingsResponse.KnowledgeBaseSettings>() {
    private val options: JsonReader.Options = JsonReader.Options.of("article_feedback_enabled")

    private val articleFeedBackEnabledAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "articleFeedBackEnabled")

    override fun fromJson(reader: JsonReader): KnowledgeBaseSettingsResponse.KnowledgeBaseSettings {
        // Null here means the key has not been seen yet; false is a legitimate value that was
        // read.
        var articleFeedBackEnabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    articleFeedBackEnabled = articleFeedBackEnabledAdapter.fromJson(reader)
                    // A JSON null for the flag is an error rather than a default, e.g.
                    // {"article_feedback_enabled": null} throws here.
                    if (articleFeedBackEnabled == null) {
                        throw Util.unexpectedNull("articleFeedBackEnabled", "article_feedback_enabled", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, e.g. for input {}, construction fails with missingProperty
        // instead of assuming false.
        return KnowledgeBaseSettingsResponse.KnowledgeBaseSettings(
            articleFeedBackEnabled =
            articleFeedBackEnabled
                ?: throw Util.missingProperty("articleFeedBackEnabled", "article_feedback_enabled", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: KnowledgeBaseSettingsResponse.KnowledgeBaseSettings?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("article_feedback_enabled")
        this.articleFeedBackEnabledAdapter.toJson(writer, value.articleFeedBackEnabled)
        writer.endObject()
    }

    override fun toString(): String = buildString(73) {
        append("GeneratedJsonAdapter(")
        append("KnowledgeBaseSettingsResponse.KnowledgeBaseSettings")
        append(')')
    }
}
