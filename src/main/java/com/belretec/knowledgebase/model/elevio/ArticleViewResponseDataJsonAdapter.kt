/*
 * Reads and writes ArticleViewResponseData as a JSON object holding one required "articleView"
 * entry, and passes the nested value to whichever AsyncResult adapter Moshi supplies. fromJson
 * walks every key and keeps only the last articleView it sees. It fails if that value is null or
 * if the key never appears. toJson writes the single key back inside a fresh object.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ArticleViewResponseDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ArticleViewResponseData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("articleView")

  private val asyncResultAdapter: JsonAdapter<AsyncResult> = moshi.adapter(AsyncResult::class.java,
      emptySet(), "articleView")

  public override fun fromJson(reader: JsonReader): ArticleViewResponseData {
    var articleView: AsyncResult? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Option index 0 is articleView. For -1, both the unknown name and its whole value are
      // skipped, so the reader stays aligned on the next key.
      when (reader.selectName(options)) {
        0 -> articleView = asyncResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articleView",
            "articleView", reader)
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

  public override fun toJson(writer: JsonWriter, value_: ArticleViewResponseData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("articleView")
    asyncResultAdapter.toJson(writer, value_.articleView)
    writer.endObject()
  }

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ArticleViewResponseData").append(')')
    }
}
