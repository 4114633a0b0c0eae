/*
 * Moshi adapter for FaqArticlesResponse that handles the three constructor fields and also the
 * message and status properties inherited from BaseResponse. The read loop collects values into
 * locals, the object is built after endObject, and the inherited properties are assigned
 * afterwards.
 */
package io.xyb.datauser.support.faqs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Generated Moshi adapter for [FaqArticlesResponse].
 */
class FaqArticlesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FaqArticlesResponse>() {
  /**
   * Indices 3 and 4 cover the inherited "message" and "status" keys, which the data class itself
   * does not declare.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("page", "page_count", "articles",
      "message", "status")

  /**
   * The boxed Integer class lets this adapter yield null for a JSON null, and it is reused for
   * page, pageCount and message.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "page")

  private val nullableListOfFaqArticleAdapter: JsonAdapter<List<FaqArticle>?> =
      moshi.adapter<List<FaqArticle>?>(Types.newParameterizedType(List::class.java,
      FaqArticle::class.java), emptySet(), "articles")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "status")

  public override fun fromJson(reader: JsonReader): FaqArticlesResponse {
    var page: Int? = null
    var pageCount: Int? = null
    var articles: List<FaqArticle>? = null
    // Each inherited property gets a _set flag, so an absent key can be told apart from an
    // explicit null.
    var message: Int? = null
    var message_set: Boolean = false
    var status: String? = null
    var status_set: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> page = nullableIntAdapter.fromJson(reader)
        1 -> pageCount = nullableIntAdapter.fromJson(reader)
        2 -> articles = nullableListOfFaqArticleAdapter.fromJson(reader)
        3 -> {
          message = nullableIntAdapter.fromJson(reader)
          message_set = true
        }
        4 -> {
          status = nullableStringAdapter.fromJson(reader)
          status_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the declared fields go through the constructor, while message and status are assignable
    // members set separately.
    val result = FaqArticlesResponse(
        page = page,
        pageCount = pageCount,
        articles = articles
    )
    // Assigning only when the key appeared keeps BaseResponse's own value otherwise. For example,
    // {"status":null} sets status to null but leaves message untouched.
    if (message_set) result.message = message
    if (status_set) result.status = status
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: FaqArticlesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("page")
    nullableIntAdapter.toJson(writer, value_.page)
    writer.name("page_count")
    nullableIntAdapter.toJson(writer, value_.pageCount)
    writer.name("articles")
    nullableListOfFaqArticleAdapter.toJson(writer, value_.articles)
    // message is written with the int adapter, matching how fromJson reads it.
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("FaqArticlesResponse").append(')') }
}
