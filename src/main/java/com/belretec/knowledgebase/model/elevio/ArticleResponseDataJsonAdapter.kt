/*
 * Converts the JSON object that wraps one article under the "article" key and passes the inner
 * object to the Moshi adapter for ArticleWithDetails. fromJson scans all keys, keeps only
 * "article" and skips the rest. It requires that key to be present and non-null, and toJson writes
 * that one key back.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArticleResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleResponseData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("article")

  private val articleWithDetailsAdapter: JsonAdapter<ArticleWithDetails> =
    moshi.adapter(ArticleWithDetails::class.java, emptySet(), "article")

  /**
   * Capacity 41 is 21 characters of prefix, 19 of the class name and one parenthesis.
   */
  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("ArticleResponseData").append(')')
  }

  override fun fromJson(reader: JsonReader): ArticleResponseData {
    var article: ArticleWithDetails? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // JSON null throws unexpectedNull here, while an absent key throws missingProperty after
        // endObject. A repeated key keeps the last value.
        0 -> article = articleWithDetailsAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("article", "article", reader)
        -1 -> {
          // Unknown name, skip it
          reader.skipName()
          // skipValue consumes whole nested values, so unknown arrays or objects are passed over
          // without disturbing the scan.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ArticleResponseData(
      article = article ?: throw Util.missingProperty("article", "article", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ArticleResponseData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("article")
    articleWithDetailsAdapter.toJson(writer, value_.article)
    writer.endObject()
  }
}
