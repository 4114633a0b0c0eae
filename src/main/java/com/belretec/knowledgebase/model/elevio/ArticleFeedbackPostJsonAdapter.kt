/*
 * Reads and writes the three-field ArticleFeedbackPost object. Keys are matched by position
 * against one options table, both string fields share a single String adapter, and the reaction
 * goes through its own adapter. All three fields are required in both directions. Output always
 * writes them in the fixed order articleTitle, pageUrl, reaction, whatever order the input used.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArticleFeedbackPostJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ArticleFeedbackPost>() {
    /**
     * Positions 0, 1 and 2 map to the when branches below, so reordering these names means the
     * branches must move too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("articleTitle", "pageUrl", "reaction")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "articleTitle")

    private val reactionAdapter: JsonAdapter<ArticleFeedbackPost.Reaction> =
        moshi.adapter(ArticleFeedbackPost.Reaction::class.java, emptySet(), "reaction")

    /**
     * Keys may arrive in any order, and each local stays null until its key is seen. A repeated
     * key simply overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): ArticleFeedbackPost {
        var articleTitle: String? = null
        var pageUrl: String? = null
        var reaction: ArticleFeedbackPost.Reaction? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> articleTitle = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("articleTitle", "articleTitle", reader)
                1 -> pageUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pageUrl", "pageUrl", reader)
                2 -> reaction = reactionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("reaction", "reaction", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so if articleTitle is present but pageUrl and reaction
        // are both absent, the error names pageUrl.
        return ArticleFeedbackPost(
            articleTitle = articleTitle ?: throw Util.missingProperty("articleTitle", "articleTitle", reader),
            pageUrl = pageUrl ?: throw Util.missingProperty("pageUrl", "pageUrl", reader),
            reaction = reaction ?: throw Util.missingProperty("reaction", "reaction", reader)
        )
    }

    /**
     * Null is rejected rather than written as JSON null; callers that need nulls must wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ArticleFeedbackPost?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("articleTitle")
        stringAdapter.toJson(writer, value.articleTitle)
        writer.name("pageUrl")
        stringAdapter.toJson(writer, value.pageUrl)
        writer.name("reaction")
        reactionAdapter.toJson(writer, value.reaction)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ArticleFeedbackPost").append(')')
    }
}
