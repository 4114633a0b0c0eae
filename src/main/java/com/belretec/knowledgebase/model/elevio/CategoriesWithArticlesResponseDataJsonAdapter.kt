/*
 * Reads and writes the data object whose only key, categoriesWithArticles, holds a JSON array of
 * categories. The array is parsed by a list adapter that Moshi builds for
 * List<CategoriesWithSubCategories>, which in turn resolves an adapter for each element. This
 * class therefore handles only the surrounding object and its single key, and skips any other
 * keys.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi JSON adapter for [CategoriesWithArticlesResponseData].
 */
class CategoriesWithArticlesResponseDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CategoriesWithArticlesResponseData>() {

    private object Tag {

        const val CATEGORIES_WITH_ARTICLES = "categoriesWithArticles"
    }

    private val options: JsonReader.Options =
        JsonReader.Options.of(Tag.CATEGORIES_WITH_ARTICLES)

    /**
     * Types.newParameterizedType keeps the element type that a plain List::class.java would lose
     * to erasure, so each array element is decoded as CategoriesWithSubCategories.
     */
    private val listOfCategoriesWithSubCategoriesAdapter =
        moshi.adapter<List<CategoriesWithSubCategories>>(
            Types.newParameterizedType(
                List::class.java,
                CategoriesWithSubCategories::class.java,
            ),
            emptySet(),
            Tag.CATEGORIES_WITH_ARTICLES,
        )

    override fun fromJson(reader: JsonReader): CategoriesWithArticlesResponseData = run {
        reader.beginObject()
        var categoriesWithArticles: List<CategoriesWithSubCategories>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array yields an empty list and is accepted; only JSON null or a missing
                // key fails.
                0 -> categoriesWithArticles = listOfCategoriesWithSubCategoriesAdapter.fromJson(
                    reader,
                ) ?: throw Util.unexpectedNull(
                    Tag.CATEGORIES_WITH_ARTICLES,
                    Tag.CATEGORIES_WITH_ARTICLES,
                    reader,
                )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        CategoriesWithArticlesResponseData(
            categoriesWithArticles = categoriesWithArticles
                ?: throw Util.missingProperty(
                    Tag.CATEGORIES_WITH_ARTICLES,
                    Tag.CATEGORIES_WITH_ARTICLES,
                    reader,
                ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        data_: CategoriesWithArticlesResponseData?,
    ) {
        // A null argument throws instead of writing null; the message still calls the parameter
        // value_.
        data_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name(Tag.CATEGORIES_WITH_ARTICLES)
        listOfCategoriesWithSubCategoriesAdapter.toJson(writer, data_.categoriesWithArticles)
        writer.endObject()
    }

    override fun toString() =
        buildString(capacity = 56) {
            append("GeneratedJsonAdapter(")
            append(CategoriesWithArticlesResponseData::class.java.simpleName)
            append(')')
        }
}
