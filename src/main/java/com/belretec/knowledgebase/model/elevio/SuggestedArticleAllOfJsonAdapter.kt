/*
 * Reads and writes SuggestedArticleAllOf JSON through Moshi, handing category and highlights to
 * their own adapters. fromJson records in a bit mask whether highlights appeared. If it did,
 * fromJson calls the plain constructor. Otherwise it reflects on Kotlin's default-argument
 * constructor so the declared default applies. toJson always writes both keys, and highlights may
 * be written as null.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@kotlin.Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
class SuggestedArticleAllOfJsonAdapter(moshi: Moshi) : JsonAdapter<SuggestedArticleAllOf>() {

    @Volatile
    private var constructorRef: Constructor<SuggestedArticleAllOf>? = null

    private val options = JsonReader.Options.of("category", "highlights")

    private val baseCategoryAdapter = moshi.adapter<BaseCategory>(BaseCategory::class.java, setOf(), "category")

    private val nullableSuggestedArticleAllOfHighlightsAdapter = moshi.adapter<SuggestedArticleAllOfHighlights?>(SuggestedArticleAllOfHighlights::class.java, setOf(), "highlights")

    override fun fromJson(reader: JsonReader): SuggestedArticleAllOf {
        var category: BaseCategory? = null
        var highlights: SuggestedArticleAllOfHighlights? = null
        // Bit 1 is cleared once "highlights" is read; otherwise the default value applies.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // category has no default, so an explicit JSON null throws at once, while a
                // missing key throws only after the loop.
                0 -> category = baseCategoryAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("category", "category", reader)
                1 -> {
                    highlights = nullableSuggestedArticleAllOfHighlightsAdapter.fromJson(reader)
                    // -3 is -1 with bit 1 cleared (binary ...11111101), which marks highlights as
                    // supplied even when its JSON value was null.
                    mask0 = -3
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // When highlights was supplied, no parameter needs its default, so the ordinary
        // constructor is enough and reflection is skipped.
        if (mask0 == -3) {
            return SuggestedArticleAllOf(
                category = category ?: throw Util.missingProperty("category", "category", reader),
                highlights = highlights
            )
        }

        // This constructor takes the real parameters, then the mask, then a marker. A set bit
        // makes it use that parameter's default. With mask -1, bit 1 is set, so highlights falls
        // back to its default.
        val localConstructor = this.constructorRef
            ?: SuggestedArticleAllOf::class.java.getDeclaredConstructor(
                BaseCategory::class.java,
                SuggestedArticleAllOfHighlights::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter.
        return localConstructor.newInstance(
            category ?: throw Util.missingProperty("category", "category", reader),
            highlights,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: SuggestedArticleAllOf?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("category")
        baseCategoryAdapter.toJson(writer, value_.category)

        writer.name("highlights")
        nullableSuggestedArticleAllOfHighlightsAdapter.toJson(writer, value_.highlights)

        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("SuggestedArticleAllOf").append(')')
}
}
