/*
 * Converts ArticleRatePost to and from JSON with a required "reaction" and an optional "pageUrl".
 * While reading, fromJson records in a bit mask which defaultable fields it saw. If "pageUrl" was
 * present, it calls the primary constructor directly. Otherwise it uses reflection to call the
 * constructor that also takes the mask and a marker, so the parameter's declared default is used.
 * That reflected constructor is looked up once and cached in a volatile field.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ArticleRatePostJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleRatePost>() {
    @Volatile
    private var constructorRef: Constructor<ArticleRatePost>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("reaction", "pageUrl")

    private val reactionAdapter: JsonAdapter<ArticleRatePost.Reaction> =
        moshi.adapter(ArticleRatePost.Reaction::class.java, emptySet(), "reaction")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "pageUrl")

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    public override fun fromJson(reader: JsonReader): ArticleRatePost {
        var reaction: ArticleRatePost.Reaction? = null
        var pageUrl: String? = null
        // All bits start set, and clearing bit 1 (value 2) records that "pageUrl" was read; for
        // example, -1 and 0xfffffffd gives 0xfffffffd.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> reaction = reactionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                      "reaction", "reaction", reader)
                1 -> {
                    pageUrl = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // counts as supplied and overrides the default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals this value only when bit 1 was cleared, meaning every defaultable
        // parameter was supplied and no defaults are needed.
        if (mask0 == 0xfffffffd.toInt()) {
            return ArticleRatePost(
                reaction = reaction ?: throw Util.missingProperty("reaction", "reaction", reader),
                pageUrl = pageUrl
            )
        } else {
            // The volatile field is read once into a local; if two threads race, each resolves the
            // same constructor, which is harmless.
            val localConstructorRef = this.constructorRef
            val constructorRef: Constructor<ArticleRatePost> =
            	if (localConstructorRef == null) {
            	    this.constructorRef =
            	        ArticleRatePost::class.java.getDeclaredConstructor(ArticleRatePost.Reaction::class.java,
            	        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            	    this.constructorRef!!
            	} else {
            	    localConstructorRef
            	}
            // Bit 1 still set in the mask tells the constructor to use the default for pageUrl,
            // and the trailing null fills the marker parameter.
            return constructorRef.newInstance(reaction ?: throw Util.missingProperty("reaction",
                "reaction", reader), pageUrl, mask0, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value_: ArticleRatePost?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reaction")
        reactionAdapter.toJson(writer, value_.reaction)
        // Fields are written in a fixed order, "reaction" then "pageUrl", and the "pageUrl" name
        // is written even when its value is null.
        writer.name("pageUrl")
        nullableStringAdapter.toJson(writer, value_.pageUrl)
        writer.endObject()
    }

    /**
     * The capacity 37 is exactly the length of the text built: 21 + 15 + 1.
     */
    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ArticleRatePost").append(')')
    }
}
