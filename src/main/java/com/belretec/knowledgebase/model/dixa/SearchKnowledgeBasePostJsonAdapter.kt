/*
 * Converts SearchKnowledgeBasePost to and from JSON, honouring the Kotlin default values of its
 * optional fields. fromJson reads the two required strings and the three optional members,
 * recording in a bit mask which optional members actually appeared. If all three appeared, the
 * normal constructor is called. Otherwise the Kotlin default-arguments constructor is looked up by
 * reflection, cached, and given the mask, so that only absent fields take their defaults. toJson
 * writes all five members every time.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchKnowledgeBasePostJsonAdapter(moshi: Moshi) :
    JsonAdapter<SearchKnowledgeBasePost>() {

    /**
     * Positions 0 to 4 drive the when branches below, and branches 2 to 4 each clear the mask bit
     * 1 shl index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "searchTerms", "helpCenterId", "pageUrl",
            "offset", "limit"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "searchTerms"
    )

    /**
     * Used for pageUrl, which may legitimately be JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "pageUrl"
    )

    /**
     * Boxed Int adapter shared by offset and limit, so an explicit null is accepted rather than
     * rejected.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "offset"
    )

    /**
     * Caches the reflective constructor lookup across calls. Volatile makes a lookup done on one
     * thread visible to others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SearchKnowledgeBasePost>? = null

    /**
     * An optional member present as JSON null stays null and clears its bit, so "offset":null
     * yields offset null, not the default 0.
     */
    override fun fromJson(reader: JsonReader): SearchKnowledgeBasePost {
        var searchTerms: String? = null
        var helpCenterId: String? = null
        var pageUrl: String? = null
        var offset: Int? = null
        var limit: Int? = null
        // A set bit marks an optional parameter that was absent and takes its default
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    searchTerms = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("searchTerms", "searchTerms", reader)
                1 ->
                    helpCenterId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("helpCenterId", "helpCenterId", reader)
                2 -> {
                    pageUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    offset = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    limit = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -29 is -1 with bits 0x4, 0x8 and 0x10 all cleared, meaning every optional member was
        // present. Example: if only offset was sent, mask is -1 and not 0x8, which is -9, so this
        // test fails and pageUrl and limit fall back to null and 20.
        if (mask == -29) {
            return SearchKnowledgeBasePost(
                searchTerms ?: throw Util.missingProperty("searchTerms", "searchTerms", reader),
                helpCenterId ?: throw Util.missingProperty("helpCenterId", "helpCenterId", reader),
                pageUrl, offset, limit
            )
        }
        var constructor = this.constructorRef
        if (constructor == null) {
            // The parameter list is the five fields, then the int mask and the marker type that
            // Kotlin appends to a constructor with default arguments. A mismatch here fails at
            // lookup time.
            constructor = SearchKnowledgeBasePost::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                Int::class.javaObjectType, Int::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = constructor
        }
        // The required strings are still checked for absence before the call. The trailing null
        // fills the marker parameter.
        return constructor!!.newInstance(searchTerms ?:
                throw Util.missingProperty("searchTerms", "searchTerms", reader),
                helpCenterId ?: throw Util.missingProperty("helpCenterId", "helpCenterId", reader),
                pageUrl, offset, limit, mask, null)
    }

    /**
     * Nulls are passed to the writer as-is. Whether "pageUrl":null and similar pairs appear in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: SearchKnowledgeBasePost?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("searchTerms")
        stringAdapter.toJson(writer, value_.searchTerms)
        writer.name("helpCenterId")
        stringAdapter.toJson(writer, value_.helpCenterId)
        writer.name("pageUrl")
        nullableStringAdapter.toJson(writer, value_.pageUrl)
        writer.name("offset")
        nullableIntAdapter.toJson(writer, value_.offset)
        writer.name("limit")
        nullableIntAdapter.toJson(writer, value_.limit)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(45) {
            append("GeneratedJsonAdapter(").append("SearchKnowledgeBasePost")
                .append(')')
        }
    }
}
