/*
 * Converts between JSON and GetKnowledgeBaseArticleResponse, whose single field is read from and
 * written under the "data" key. Reading walks the object once and hands the nested value to an
 * adapter for GetKnowledgeBaseArticleResponseData, which the Moshi instance supplies at
 * construction. The response is built only after the whole object has been consumed.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetKnowledgeBaseArticleResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetKnowledgeBaseArticleResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val getKnowledgeBaseArticleResponseDataAdapter: JsonAdapter<GetKnowledgeBaseArticleResponseData> =
      moshi.adapter(GetKnowledgeBaseArticleResponseData::class.java, emptySet(), "data")

  override fun toString(): String = "GeneratedJsonAdapter(${"GetKnowledgeBaseArticleResponse"})"

  override fun fromJson(reader: JsonReader): GetKnowledgeBaseArticleResponse {
    var data_: GetKnowledgeBaseArticleResponseData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "data" and -1 for any other key. The other keys have their name
      // and value skipped, so extra fields do not fail the parse. A repeated "data" key keeps the
      // last value read.
      when (reader.selectName(options)) {
        0 -> {
          data_ =
              getKnowledgeBaseArticleResponseDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "data" key fails here. An explicit JSON null already failed inside the loop, so no
    // partial response is ever returned.
    return GetKnowledgeBaseArticleResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetKnowledgeBaseArticleResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    getKnowledgeBaseArticleResponseDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
