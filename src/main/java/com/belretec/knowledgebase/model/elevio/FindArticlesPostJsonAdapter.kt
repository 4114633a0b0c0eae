/*
 * Reads and writes FindArticlesPost as a JSON object with five keys. One String adapter is shared
 * by the three text fields, and paging and filters go to their own adapters. fromJson rejects a
 * JSON null for a required string at once, and a missing one only after the object ends. Only the
 * two optional keys are tracked in a bit mask, which chooses between the plain constructor and a
 * cached reflected one that fills in defaults. toJson writes all five keys in a fixed order.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FindArticlesPostJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FindArticlesPost>() {
    /**
     * Position gives selectName's result: languageId 0, pageUrl 1, text 2, paging 3, filters 4,
     * and -1 for an unknown key.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("languageId", "pageUrl", "text", "paging", "filters")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::
            class.java, emptySet(), "languageId")

    private val nullableFindArticlesPostPagingAdapter: JsonAdapter<FindArticlesPostPaging?> =
            moshi.adapter(FindArticlesPostPaging::
            class.java, emptySet(), "paging")

    private val nullableFindArticlesPostFiltersAdapter: JsonAdapter<FindArticlesPostFilters?> =
            moshi.adapter(FindArticlesPostFilters::
            class.java, emptySet(), "filters")

    @Volatile
    private var constructorRef: Constructor<FindArticlesPost>? = null

    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("FindArticlesPost").append(')')
        }

    override fun fromJson(reader: JsonReader): FindArticlesPost {
        var languageId: String? = null
        var pageUrl: String? = null
        var text: String? = null
        var paging: FindArticlesPostPaging? = null
        var filters: FindArticlesPostFilters? = null
        // Only bits 3 and 4, for paging and filters, are ever cleared. Bits 0 to 2 stay set for
        // the required parameters.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null here throws right away, while a missing key is only
                    // caught when the object is built.
                    languageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("languageId", "languageId", reader)
                }
                1 -> {
                    pageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageUrl", "pageUrl", reader)
                }
                2 -> {
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                }
                3 -> {
                    paging = nullableFindArticlesPostPagingAdapter.fromJson(reader)
                    // 0xfffffff7 clears bit 3. Even a JSON null counts as present, so it sets
                    // paging to null instead of using the default.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    filters = nullableFindArticlesPostFiltersAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unrecognised keys are skipped together with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe7 has bits 3 and 4 cleared, so both optional keys appeared and no default is
        // needed.
        if (mask0 == 0xffffffe7.toInt()) {
            return FindArticlesPost(
                languageId = languageId ?: throw Util.missingProperty("languageId", "languageId", reader),
                pageUrl = pageUrl ?: throw Util.missingProperty("pageUrl", "pageUrl", reader),
                text = text ?: throw Util.missingProperty("text", "text", reader),
                paging = paging,
                filters = filters
            )
        } else {
            // The constructor is looked up on first need and reused afterwards. Concurrent first
            // calls may each look it up and store it.
            val localConstructorRef = this.constructorRef
            val constructorRef : Constructor<FindArticlesPost> = if (localConstructorRef == null) {
                val newConstructor = FindArticlesPost::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    FindArticlesPostPaging::
                    class.java, FindArticlesPostFilters::
                    class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
                newConstructor
            } else {
                localConstructorRef
            }

            // Example: with only the three strings and paging present, mask is 0xffffffef, and bit
            // 4 still set makes filters take its default null. The required strings are checked
            // before the call, so a missing one throws missingProperty in either branch.
            return constructorRef.newInstance(
                languageId ?: throw Util.missingProperty("languageId", "languageId", reader),
                pageUrl ?: throw Util.missingProperty("pageUrl", "pageUrl", reader),
                text ?: throw Util.missingProperty("text", "text", reader),
                paging,
                filters,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: FindArticlesPost?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("languageId")
        stringAdapter.toJson(writer, value_.languageId)
        writer.name("pageUrl")
        stringAdapter.toJson(writer, value_.pageUrl)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("paging")
        nullableFindArticlesPostPagingAdapter.toJson(writer, value_.paging)
        writer.name("filters")
        nullableFindArticlesPostFiltersAdapter.toJson(writer, value_.filters)
        writer.endObject()
    }
}
