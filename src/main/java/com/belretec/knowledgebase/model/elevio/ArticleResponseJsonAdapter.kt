/*
 * Converts the top-level response object, whose only read key "data" goes to the
 * ArticleResponseData adapter from the same Moshi instance, so parsing nests response, then data,
 * then article. Unknown keys are skipped. A missing or null "data" stops parsing with an exception
 * naming the local data_ and the JSON name data, and toJson writes only that key and rejects a
 * null value.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArticleResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val articleResponseDataAdapter: JsonAdapter<ArticleResponseData> =
    moshi.adapter(ArticleResponseData::class.java, emptySet(), "data")

  /**
   * Capacity 37 matches the text: 21 + 15 + 1.
   */
  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("ArticleResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): ArticleResponse {
    var data_: ArticleResponseData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data_ = articleResponseDataAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("data_", "data", reader)
        -1 -> {
          // Unknown name, skip it
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject runs before the missing-property check, so a missing key is reported only after
    // the whole object has been read.
    reader.endObject()
    return ArticleResponse(
      data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ArticleResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    articleResponseDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
