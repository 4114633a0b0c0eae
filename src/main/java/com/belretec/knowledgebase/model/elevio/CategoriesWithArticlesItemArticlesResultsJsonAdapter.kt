/*
 * Reads and writes one article result as a JSON object with a string id, a string title and a long
 * lastPublishedAt. fromJson matches each key against options by position and hands its value to
 * the shared string or long adapter. The object is built only after endObject, once all keys are
 * read. toJson writes the same three keys in a fixed order. Both adapters are resolved once, from
 * the Moshi passed in, and reused on every call.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi JSON adapter for [CategoriesWithArticlesItemArticlesResults].
 */
class CategoriesWithArticlesItemArticlesResultsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CategoriesWithArticlesItemArticlesResults>() {

    private object Tag {

        const val ID = "id"

        const val TITLE = "title"

        const val LAST_PUBLISHED_AT = "lastPublishedAt"
    }

    /**
     * selectName returns a key's position in this list, so this order must match the 0, 1 and 2
     * branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(Tag.ID, Tag.TITLE, Tag.LAST_PUBLISHED_AT)

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        Tag.ID,
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        Tag.LAST_PUBLISHED_AT,
    )

    /**
     * Key order in the input does not matter, and a repeated key keeps its last value; for example
     * {"title":"A","id":"7","lastPublishedAt":5,"x":1} fills title, id and the timestamp, then
     * skips x.
     */
    override fun fromJson(reader: JsonReader): CategoriesWithArticlesItemArticlesResults = run {
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var lastPublishedAt: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once, while an absent key fails only after
                // the whole object is read.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(Tag.ID, Tag.ID, reader)

                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(Tag.TITLE, Tag.TITLE, reader)

                2 -> lastPublishedAt = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(Tag.LAST_PUBLISHED_AT, Tag.LAST_PUBLISHED_AT, reader)

                -1 -> {
                    // Unknown keys are consumed name first, then value, so the reader is left on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        CategoriesWithArticlesItemArticlesResults(
            id = id ?: throw Util.missingProperty(Tag.ID, Tag.ID, reader),
            title = title ?: throw Util.missingProperty(Tag.TITLE, Tag.TITLE, reader),
            lastPublishedAt = lastPublishedAt ?: throw Util.missingProperty(
                Tag.LAST_PUBLISHED_AT,
                Tag.LAST_PUBLISHED_AT,
                reader,
            ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CategoriesWithArticlesItemArticlesResults?,
    ) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name(Tag.ID)
        stringAdapter.toJson(writer, value_.id)
        writer.name(Tag.TITLE)
        stringAdapter.toJson(writer, value_.title)
        writer.name(Tag.LAST_PUBLISHED_AT)
        longAdapter.toJson(writer, value_.lastPublishedAt)
        writer.endObject()
    }

    /**
     * The capacity only presizes the builder; a longer simple name still fits.
     */
    override fun toString() =
        buildString(capacity = 63) {
            append("GeneratedJsonAdapter(")
            append(CategoriesWithArticlesItemArticlesResults::class.java.simpleName)
            append(')')
        }
}
