/*
 * Reads and writes the outer response object, whose single data key holds the payload parsed by
 * the adapter Moshi supplies for CategoriesWithArticlesResponseData. With the adapters above it
 * forms a chain of response, data, then list of categories. Each level reads only its own keys and
 * passes nested values down.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi JSON adapter for [CategoriesWithArticlesResponse].
 */
class CategoriesWithArticlesResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CategoriesWithArticlesResponse>() {

    private object Tag {

        const val DATA_ = "data"
    }

    private val options: JsonReader.Options =
        JsonReader.Options.of(Tag.DATA_)

    private val categoriesWithArticlesResponseDataAdapter = moshi.adapter<CategoriesWithArticlesResponseData>(
        CategoriesWithArticlesResponseData::class.java,
        emptySet(),
        Tag.DATA_,
    )

    override fun fromJson(reader: JsonReader): CategoriesWithArticlesResponse = run {
        reader.beginObject()
        var data_: CategoriesWithArticlesResponseData? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The error names the property as data_ with the JSON key data, so a null value
                // reports data_ at the reader's path.
                0 -> data_ = categoriesWithArticlesResponseDataAdapter.fromJson(
                    reader,
                ) ?: throw Util.unexpectedNull(
                    "data_",
                    Tag.DATA_,
                    reader,
                )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {} the loop never runs, and this throws a JsonDataException for the missing data
        // key.
        CategoriesWithArticlesResponse(
            data = data_ ?: throw Util.missingProperty("data_", Tag.DATA_, reader),
        )
    }

    override fun toJson(writer: JsonWriter, response: CategoriesWithArticlesResponse?) {
        // Null input throws; wrap with nullSafe() to write JSON null.
        response ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name(Tag.DATA_)
        categoriesWithArticlesResponseDataAdapter.toJson(writer, response.data)
        writer.endObject()
    }

    override fun toString() =
        buildString(capacity = 52) {
            append("GeneratedJsonAdapter(")
            append(CategoriesWithArticlesResponse::class.java.simpleName)
            append(')')
        }
}
