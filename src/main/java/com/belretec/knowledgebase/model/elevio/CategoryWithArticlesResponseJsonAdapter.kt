/*
 * Decodes the whole response: it reads the outer object and passes the data key to the
 * CategoryWithArticlesResponseData adapter, and from there down through category, articles,
 * pageInfo and results. Each level reads keys in any order, skips unknown ones and fails if a
 * required key is absent or null, so one missing field anywhere aborts the whole parse.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CategoryWithArticlesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryWithArticlesResponse>() {
    /**
     * Only data is recognised, so selectName yields 0 for it and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")
    private val categoryWithArticlesResponseDataAdapter: JsonAdapter<CategoryWithArticlesResponseData> =
            moshi.adapter(CategoryWithArticlesResponseData::class.java, emptySet(), "data")
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("CategoryWithArticlesResponse")
        append(')')
    }
    override fun fromJson(reader: JsonReader): CategoryWithArticlesResponse {
        var data: CategoryWithArticlesResponseData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                     data = categoryWithArticlesResponseDataAdapter.fromJson(reader) ?:
                         throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CategoryWithArticlesResponse(
            data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CategoryWithArticlesResponse?) {
        // Writing null throws NullPointerException; the outer object and data key are written only
        // for a non-null value.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("data")
        categoryWithArticlesResponseDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
