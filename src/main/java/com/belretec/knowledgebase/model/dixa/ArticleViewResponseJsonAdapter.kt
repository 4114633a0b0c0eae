/*
 * Reads and writes the top-level response envelope, whose single data key holds an
 * ArticleViewResponseData, and passes that nested object to its own adapter from Moshi. Parsing
 * requires data to be present and non-null, and writing always emits exactly one data key.
 */
package com.belretec.knowledgebase.model.dixa

import support.ToStringBuilder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ArticleViewResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ArticleViewResponse>() {
  /**
   * This prebuilt name table lets selectName match keys by index: 0 for data and -1 for any other
   * key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val articleViewResponseDataAdapter: JsonAdapter<ArticleViewResponseData> = moshi.adapter(
      ArticleViewResponseData::class.java,
      emptySet(), "data")

  override fun fromJson(reader: JsonReader): ArticleViewResponse {
    var data_: ArticleViewResponseData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null is rejected here, with a message that names both the Kotlin property
        // data_ and the JSON key data.
        0 -> data_ = articleViewResponseDataAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("data_", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ArticleViewResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ArticleViewResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    articleViewResponseDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = ToStringBuilder.build(StringBuilder(41),
      "GeneratedJsonAdapter(", "ArticleViewResponse", ')', "toString(...)")
}
