/*
 * Converts an ArticleViewPost to and from a JSON object with two required string fields,
 * articleTitle and pageUrl. Reading fills two nullable locals while it walks the keys and skips
 * any unknown ones. It builds the object only after endObject, once both values are known. Writing
 * always emits both fields in the same order through one shared String adapter.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ArticleViewPostJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ArticleViewPost>() {
  private val options: JsonReader.Options = JsonReader.Options.of("articleTitle", "pageUrl")

  /**
   * One String adapter serves both fields; the name given here is only used to label errors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "articleTitle")

  public override fun fromJson(reader: JsonReader): ArticleViewPost {
    var articleTitle: String? = null
    var pageUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The index follows the order passed to Options.of: 0 is articleTitle, 1 is pageUrl and -1
      // is any other key.
      when (reader.selectName(options)) {
        0 -> articleTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articleTitle",
            "articleTitle", reader)
        1 -> pageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageUrl",
            "pageUrl", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key present with a null value already failed in the loop, while an absent key fails here;
    // for example {"pageUrl":"x"} throws a missing-property error for articleTitle.
    return ArticleViewPost(
        articleTitle = articleTitle ?: throw Util.missingProperty("articleTitle", "articleTitle",
            reader),
        pageUrl = pageUrl ?: throw Util.missingProperty("pageUrl", "pageUrl", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ArticleViewPost?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("articleTitle")
    stringAdapter.toJson(writer, value_.articleTitle)
    writer.name("pageUrl")
    stringAdapter.toJson(writer, value_.pageUrl)
    writer.endObject()
  }

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ArticleViewPost").append(')')
    }
}
