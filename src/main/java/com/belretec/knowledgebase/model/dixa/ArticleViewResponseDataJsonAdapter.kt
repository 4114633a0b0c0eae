/*
 * Reads and writes the object that wraps articleView as JSON, passing the nested value to the
 * AsyncResult adapter that Moshi supplies at construction. fromJson goes through the keys, keeps
 * only articleView and skips the rest, then fails if articleView never appeared.
 */
package com.belretec.knowledgebase.model.dixa

import support.ToStringBuilder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ArticleViewResponseDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ArticleViewResponseData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("articleView")

  private val asyncResultAdapter: JsonAdapter<AsyncResult> = moshi.adapter(
      AsyncResult::class.java,
      emptySet(), "articleView")

  /**
   * If the articleView key repeats, each later value overwrites the earlier one, so the last one
   * wins. An explicit JSON null throws at once, while a missing key throws only after endObject.
   */
  override fun fromJson(reader: JsonReader): ArticleViewResponseData {
    var articleView: AsyncResult? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> articleView = asyncResultAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("articleView", "articleView", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ArticleViewResponseData(
        articleView = articleView ?: throw Util.missingProperty("articleView", "articleView",
            reader)
    )
  }

  /**
   * Nullable values must go through nullSafe(), which writes a null itself instead of passing it
   * to this method.
   */
  override fun toJson(writer: JsonWriter, value_: ArticleViewResponseData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("articleView")
    asyncResultAdapter.toJson(writer, value_.articleView)
    writer.endObject()
  }

  override fun toString(): String = ToStringBuilder.build(StringBuilder(45),
      "GeneratedJsonAdapter(", "ArticleViewResponseData", ')', "toString(...)")
}
