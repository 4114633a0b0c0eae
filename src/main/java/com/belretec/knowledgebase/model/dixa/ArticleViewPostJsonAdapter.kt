/*
 * Converts ArticleViewPost to and from a JSON object with one optional "pageUrl" field. When
 * fromJson reads that field, it clears bit 0 of a mask. If the bit was cleared, the primary
 * constructor is called; otherwise a reflected constructor that takes the mask and a marker is
 * used, so the declared default applies. That constructor is found once and kept in a volatile
 * field for later calls.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ArticleViewPostJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleViewPost>() {
    @Volatile
    private var constructorRef: Constructor<ArticleViewPost>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("pageUrl")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "pageUrl")

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    public override fun fromJson(reader: JsonReader): ArticleViewPost {
        var pageUrl: String? = null
        // -1 sets every bit, marking every defaultable parameter as not yet supplied.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    pageUrl = nullableStringAdapter.fromJson(reader)
                    // For example, -1 and 0xfffffffe gives 0xfffffffe, so bit 0 (value 1) now says
                    // pageUrl was given, even as an explicit null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Matches only when "pageUrl" appeared, so no default has to be applied.
        if (mask0 == 0xfffffffe.toInt()) {
            return ArticleViewPost(
                pageUrl = pageUrl
            )
        } else {
            // Threads that race may each look up the constructor, but they store equal results, so
            // the cache needs no lock.
            val localConstructorRef = this.constructorRef
            val constructorRef: Constructor<ArticleViewPost> =
            	if (localConstructorRef == null) {
            	    this.constructorRef =
            	        ArticleViewPost::class.java.getDeclaredConstructor(String::class.java,
            	        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            	    this.constructorRef!!
            	} else {
            	    localConstructorRef
            	}
            // With the mask still -1, the constructor uses the default for pageUrl, and the null
            // fills the marker parameter.
            return constructorRef.newInstance(pageUrl, mask0, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value_: ArticleViewPost?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The "pageUrl" name is always written, even when the value is null.
        writer.name("pageUrl")
        nullableStringAdapter.toJson(writer, value_.pageUrl)
        writer.endObject()
    }

    /**
     * The capacity 37 is exactly the length of the resulting text.
     */
    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ArticleViewPost").append(')')
    }
}
