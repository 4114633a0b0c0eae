/*
 * Reads and writes FaqSingleArticleResponse JSON: the article object plus the message and status
 * fields inherited from BaseResponse. The nested article is handed to a FaqArticle adapter looked
 * up from Moshi, so its own keys are parsed there. After the object closes, the response is built
 * from the article alone. The inherited fields are then assigned only for keys that appeared.
 */
package io.xyb.datauser.support.faqs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FaqSingleArticleResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FaqSingleArticleResponse>() {
    /**
     * The order of these options fixes the branch indices 0 to 2 that selectName returns below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "article", "message", "status")
    private val nullableFaqArticleAdapter: JsonAdapter<FaqArticle?> =
            moshi.adapter(FaqArticle::class.java, emptySet(), "article")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "message")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "status")

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(")
append("FaqSingleArticleResponse")
    append(')') }

    override fun fromJson(reader: JsonReader): FaqSingleArticleResponse {
        var article: FaqArticle? = null
        var message: Int? = null
        // For example, {"article":null,"status":"ok"} gives a null article and status "ok", and
        // leaves message at its BaseResponse starting value because messageSet stays false.
        var messageSet = false
        var status: String? = null
        var statusSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> article = nullableFaqArticleAdapter.fromJson(reader)
                1 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    messageSet = true
                }
                2 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    statusSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so skipName consumes it before
                    // skipValue discards its value, including any nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = FaqSingleArticleResponse(
    article = article
        )
        // Inherited properties are only overwritten when present in the JSON.
        if (messageSet) {
            result.message = message
        }
        if (statusSet) {
            result.status = status
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: FaqSingleArticleResponse?) {
        // toJson accepts no null response, so a caller holding a nullable value has to use
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("article")
        nullableFaqArticleAdapter.toJson(writer, value.article)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
