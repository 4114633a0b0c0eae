/*
 * Reads and writes SuggestContextualKnowledgeBasePost as JSON, with required strings helpCenterId
 * and pageUrl and optional integers offset and limit. While reading, a bit mask records which
 * optional keys appeared. When both appeared, the ordinary constructor runs. Otherwise Kotlin's
 * synthetic defaults constructor fills in the absent ones from the class's default values.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class SuggestContextualKnowledgeBasePostJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SuggestContextualKnowledgeBasePost>() {

    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("SuggestContextualKnowledgeBasePost").append(')')
    }

    /**
     * Cached lookup of the synthetic defaults constructor; concurrent first reads may each resolve
     * it, and the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<SuggestContextualKnowledgeBasePost>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of("helpCenterId", "pageUrl", "offset", "limit")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "helpCenterId")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "offset")

    override fun fromJson(reader: JsonReader): SuggestContextualKnowledgeBasePost {
        var helpCenterId: String? = null
        var pageUrl: String? = null
        var offset: Int? = null
        var limit: Int? = null
        // All bits start set; bit 2 (value 4) is cleared when offset is read and bit 3 (value 8)
        // when limit is read, matching their parameter positions.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> helpCenterId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "helpCenterId",
                        "helpCenterId",
                        reader
                    )
                1 -> pageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "pageUrl",
                        "pageUrl",
                        reader
                    )
                2 -> {
                    // An explicit null is kept as null and still clears the bit, so the default of
                    // 0 applies only when the key is absent.
                    offset = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    limit = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {

                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With both optional keys present the mask is -1 with bits 2 and 3 cleared, which is
        // 0xFFFFFFF3. For example, JSON carrying only offset leaves the mask at 0xFFFFFFFB, so the
        // else branch runs and the still-set bit 3 makes limit 20.
        if (mask0 == 0xFFFFFFF3.toInt()) {

            return SuggestContextualKnowledgeBasePost(
                helpCenterId = helpCenterId ?: throw Util.missingProperty("helpCenterId", "helpCenterId", reader),
                pageUrl = pageUrl ?: throw Util.missingProperty("pageUrl", "pageUrl", reader),
                offset = offset,
                limit = limit
            )
        } else {
            // Defaults for absent fields are applied through the synthetic defaults constructor.
            val localConstructor: Constructor<SuggestContextualKnowledgeBasePost> = this.constructorRef
                ?: SuggestContextualKnowledgeBasePost::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            // Arguments follow the constructor signature: the four fields, then the mask saying
            // which parameters take defaults, then null for the DefaultConstructorMarker slot. The
            // set bits 0 and 1 have no effect because those parameters have no defaults.
            @Suppress("UNCHECKED_CAST")
            return localConstructor.newInstance(
                    helpCenterId ?: throw Util.missingProperty("helpCenterId", "helpCenterId", reader),
                pageUrl ?: throw Util.missingProperty("pageUrl", "pageUrl", reader),
                offset,
                limit,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        post: SuggestContextualKnowledgeBasePost?
    ) {
        if (post == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are always written; offset and limit go to the nullable adapter even when
        // null.
        writer.beginObject()
        writer.name("helpCenterId")
        stringAdapter.toJson(writer, post.helpCenterId)
        writer.name("pageUrl")
        stringAdapter.toJson(writer, post.pageUrl)
        writer.name("offset")
        nullableIntAdapter.toJson(writer, post.offset)
        writer.name("limit")
        nullableIntAdapter.toJson(writer, post.limit)
        writer.endObject()
    }
}
