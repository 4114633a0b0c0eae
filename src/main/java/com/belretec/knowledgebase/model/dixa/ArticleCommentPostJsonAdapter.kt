/*
 * Converts between JSON and ArticleCommentPost, where "text" is required and "pageUrl" is optional
 * and nullable. fromJson records in the bit mask mask0 whether "pageUrl" appeared. If it did, the
 * primary constructor is called; otherwise the Kotlin synthetic defaults constructor is looked up
 * by reflection, cached in constructorRef and passed the mask so the class's own default fills in
 * "pageUrl". toJson always writes both names.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ArticleCommentPostJsonAdapter(moshi: Moshi): JsonAdapter<ArticleCommentPost>() {

    private val options: JsonReader.Options = JsonReader.Options.of("text", "pageUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "pageUrl")

    /**
     * The capacity of 40 equals 21 + 18 + 1 characters of the built string.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ArticleCommentPost").append(')')
    }

    /**
     * Filled on first use of the defaults path. Volatile makes a stored constructor visible to
     * other threads; a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ArticleCommentPost>? = null

    override fun fromJson(reader: JsonReader): ArticleCommentPost {

        var text: String? = null
        var pageUrl: String? = null
        // All bits set means every defaultable parameter takes its default. Bit 1 stands for
        // pageUrl, which is parameter index 1.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                1 -> {
                    pageUrl = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 1 turns -1 into -3 and marks pageUrl as supplied even when its
                    // JSON value is null, so an explicit null is kept rather than replaced by the
                    // default.
                    mask0 = mask0.and(0xfffffffd.toInt())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All optional values were present: call the primary constructor directly.
        if (mask0 == -3 /* 0xfffffffd.toInt() */) {

            return ArticleCommentPost(
                text = text ?: throw Util.missingProperty("text", "text", reader),
                pageUrl = pageUrl
            )
        } else {
            // Otherwise use the synthetic defaults constructor so missing values get their defaults.
            @Suppress("UNCHECKED_CAST")
            var constructor: Constructor<ArticleCommentPost>? = constructorRef
            if (constructor == null) {
                // Example: {"text":"hi"} leaves mask0 at -1 and reaches this lookup. The signature
                // is the two declared parameters, then the Int mask, then the marker type.
                constructor = ArticleCommentPost::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructor
            }
            return constructor.newInstance(
                text ?: throw Util.missingProperty("text", "text", reader),
                pageUrl,
                mask0, null

            )
        }

    }

    override fun toJson(writer: JsonWriter, value_: ArticleCommentPost?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)

        writer.name("pageUrl")
        nullableStringAdapter.toJson(writer, value_.pageUrl)

        writer.endObject()
    }


}
