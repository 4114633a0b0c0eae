/*
 * Converts between JSON objects and ArticleCommentPostAllOf through Moshi. It reads and writes one
 * required string field, "text", using a string adapter taken from the Moshi instance.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArticleCommentPostAllOfJsonAdapter(moshi: Moshi): JsonAdapter<ArticleCommentPostAllOf>() {

    private val options: JsonReader.Options = JsonReader.Options.of("text")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")

    /**
     * The capacity of 45 is the exact length of the result: 21 characters of
     * "GeneratedJsonAdapter(", 23 of the class name and one closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ArticleCommentPostAllOf").append(')')
    }

    override fun fromJson(reader: JsonReader): ArticleCommentPostAllOf {

        var text: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for "text" throws here; an absent key is caught only after
                // the loop, by missingProperty.
                0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value leaves the reader on the next key, so
                    // extra fields are ignored rather than rejected.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ArticleCommentPostAllOf(
                text = text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ArticleCommentPostAllOf?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)

        writer.endObject()
    }


}
