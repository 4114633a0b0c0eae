/*
 * Decodes the data object of the response by handing its single category key to the
 * CategoryWithArticles adapter, which in turn reads id and the article page. The category adapter
 * is looked up once, when this adapter is built. Any other key is skipped, so extra fields sent
 * alongside category do not break parsing.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CategoryWithArticlesResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryWithArticlesResponseData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("category")
    private val categoryWithArticlesAdapter: JsonAdapter<CategoryWithArticles> =
            moshi.adapter(CategoryWithArticles::class.java, emptySet(), "category")

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("CategoryWithArticlesResponseData")
        append(')')
    }

    override fun fromJson(reader: JsonReader): CategoryWithArticlesResponseData {
        var category: CategoryWithArticles? = null
        reader.beginObject()
        // If category appears more than once, the last value is kept; if its value is JSON null,
        // unexpectedNull throws at that point.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                     category = categoryWithArticlesAdapter.fromJson(reader) ?:
                             throw Util.unexpectedNull("category", "category", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object like {} reaches here with category still null and throws missingProperty.
        return CategoryWithArticlesResponseData(
                category = category ?: throw Util.missingProperty("category", "category", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CategoryWithArticlesResponseData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category")
        categoryWithArticlesAdapter.toJson(writer, value.category)
        writer.endObject()
    }
}
