/*
 * Converts SuggestedArticleAllOfHighlights to and from JSON through Moshi, sending both string
 * lists through one shared List<String> adapter. fromJson takes the keys in any order and skips
 * unknown ones. It throws when a key holds null or never appears. toJson always writes both keys.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@kotlin.Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
class SuggestedArticleAllOfHighlightsJsonAdapter(moshi: Moshi) : JsonAdapter<SuggestedArticleAllOfHighlights>() {

    /**
     * A key's position here is what selectName returns: 0 for title, 1 for body, and -1 for any
     * other name.
     */
    private val options = JsonReader.Options.of("title", "body")

    /**
     * One adapter serves both fields because they share the List<String> type.
     */
    private val listOfStringAdapter = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), setOf(), "title")

    override fun fromJson(reader: JsonReader): SuggestedArticleAllOfHighlights {
        // These locals stay null until their key is read, so a null after the loop means the key
        // was missing.
        var title: List<String>? = null
        var body: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> body = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing keys throw only here, after the whole object has been consumed; for example
        // {"title":[]} gets past the loop and then fails naming body.
        return SuggestedArticleAllOfHighlights(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            body = body ?: throw Util.missingProperty("body", "body", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SuggestedArticleAllOfHighlights?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        listOfStringAdapter.toJson(writer, value_.title)

        writer.name("body")
        listOfStringAdapter.toJson(writer, value_.body)

        writer.endObject()
    }

    override fun toString(): String = buildString(53) {
    append("GeneratedJsonAdapter(").append("SuggestedArticleAllOfHighlights").append(')')
}
}
