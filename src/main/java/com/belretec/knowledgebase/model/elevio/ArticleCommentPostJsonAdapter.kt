/*
 * Converts ArticleCommentPost to and from a JSON object. articleTitle, pageUrl and text are
 * required non-null strings, and email is a nullable string that may be left out. fromJson gathers
 * the fields into locals and records in a bit mask whether email appeared. It builds through the
 * plain constructor when email was present, and otherwise through a defaults constructor found by
 * reflection and cached in constructorRef.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ArticleCommentPostJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleCommentPost>() {

    /**
     * The order fixes the indexes that selectName returns: 0 articleTitle, 1 pageUrl, 2 text, 3
     * email.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("articleTitle", "pageUrl", "text", "email")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "articleTitle")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "email")

    /**
     * Filled on the first read that lacks email; two threads racing here only repeat the same
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ArticleCommentPost>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter").append('(').append("ArticleCommentPost").append(')')
    }

    override fun fromJson(reader: JsonReader): ArticleCommentPost {
        var articleTitle: String? = null
        // Starts as -1, with every bit set, meaning every defaultable parameter is still missing.
        var mask0 = -1
        var pageUrl: String? = null
        var text: String? = null
        var email: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here at once, while an absent key fails only after the object
                // ends; a repeated key keeps its last value.
                0 -> articleTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articleTitle", "articleTitle", reader)
                1 -> pageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageUrl", "pageUrl", reader)
                2 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                3 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    // Clear bit 3 to mark the defaulted "email" parameter as present
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Email was seen, even as an explicit null: -1 and 0xfffffff7 gives 0xfffffff7, so the
        // plain constructor takes the value read.
        if (mask0 == 0xfffffff7.toInt()) {
            return ArticleCommentPost(
                articleTitle ?: throw Util.missingProperty("articleTitle", "articleTitle", reader),
                pageUrl ?: throw Util.missingProperty("pageUrl", "pageUrl", reader),
                text ?: throw Util.missingProperty("text", "text", reader),
                email,
            )
        }

        var constructorRef = constructorRef
        if (constructorRef == null) {
            // Four strings, the int mask and the marker match the Kotlin constructor that fills in
            // default arguments.
            val constructorParams = arrayOf(String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = ArticleCommentPost::class.java.getDeclaredConstructor(*constructorParams)
                .also { this.constructorRef = it }
        }

        // Reached only when email was absent, so mask0 is still -1 with bit 3 set and the class's
        // own email default applies; the final null fills the marker slot.
        return constructorRef.newInstance(
            articleTitle ?: throw Util.missingProperty("articleTitle", "articleTitle", reader),
            pageUrl ?: throw Util.missingProperty("pageUrl", "pageUrl", reader),
            text ?: throw Util.missingProperty("text", "text", reader),
            email,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ArticleCommentPost?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("articleTitle")
        stringAdapter.toJson(writer, value_.articleTitle)
        writer.name("pageUrl")
        stringAdapter.toJson(writer, value_.pageUrl)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("email")
        // Email is always named, but whether a null value is written depends on the writer's
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.email)
        writer.endObject()
    }
}
