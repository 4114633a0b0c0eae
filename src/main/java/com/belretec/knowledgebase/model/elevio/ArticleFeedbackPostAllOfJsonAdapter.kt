/*
 * Converts between JSON objects with one required "reaction" key and ArticleFeedbackPostAllOf
 * values, and hands the reaction value itself to the adapter Moshi supplies for the Reaction type.
 * The only state is that adapter and the options table. Both are built once in the constructor and
 * reused by every call.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArticleFeedbackPostAllOfJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ArticleFeedbackPostAllOf>() {
    private val options: JsonReader.Options = JsonReader.Options.of("reaction")

    private val reactionAdapter: JsonAdapter<ArticleFeedbackPostAllOf.Reaction> =
        moshi.adapter(ArticleFeedbackPostAllOf.Reaction::class.java, emptySet(), "reaction")

    override fun fromJson(reader: JsonReader): ArticleFeedbackPostAllOf {
        var reaction: ArticleFeedbackPostAllOf.Reaction? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "reaction" and -1 for any other key, which is then skipped
            // along with its value.
            when (reader.selectName(options)) {
                0 -> reaction = reactionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("reaction", "reaction", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If no reaction key was seen, this throws a missing-property error; an explicit null has
        // already failed inside the loop.
        return ArticleFeedbackPostAllOf(
            reaction = reaction ?: throw Util.missingProperty("reaction", "reaction", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ArticleFeedbackPostAllOf?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reaction")
        reactionAdapter.toJson(writer, value.reaction)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ArticleFeedbackPostAllOf").append(')')
    }
}
