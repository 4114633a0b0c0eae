/*
 * Converts ArticleRatePostAllOf to and from a JSON object that has a single required "reaction"
 * field. The reaction value itself is read and written by an adapter obtained from the Moshi
 * instance.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ArticleRatePostAllOfJsonAdapter(moshi: Moshi) :
    JsonAdapter<ArticleRatePostAllOf>() {
    /**
     * Option index 0 matches "reaction", and selectName returns -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reaction")

    private val reactionAdapter: JsonAdapter<ArticleRatePostAllOf.Reaction> =
        moshi.adapter(ArticleRatePostAllOf.Reaction::class.java, emptySet(), "reaction")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ArticleRatePostAllOf").append(')')
    }
        
    override fun fromJson(reader: JsonReader): ArticleRatePostAllOf {
        var reaction: ArticleRatePostAllOf.Reaction? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A "reaction" that is present but null is rejected here, separately from one that
                // is absent, which is caught after the loop.
                0 -> reaction = reactionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "reaction",
                    "reaction", reader
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown fields are consumed whole, so extra fields in the input never make
                    // parsing fail.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Throws if "reaction" never appeared in the object.
        return ArticleRatePostAllOf(
            reaction = reaction ?: throw Util.missingProperty("reaction", "reaction", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ArticleRatePostAllOf?) {
        if (value_ == null) {
            // Null is refused, so callers that need nulls wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reaction")
        reactionAdapter.toJson(writer, value_.reaction)
        writer.endObject()
    }
}
