/*
 * Reads and writes GetKnowledgeBaseArticleResponseData as a JSON object whose only member,
 * "knowledgeBase", must be present and non-null. The nested object is parsed and written by the
 * adapter Moshi supplies for GetKnowledgeBaseArticleResponseDataKnowledgeBase. Any other name is
 * skipped along with its value.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetKnowledgeBaseArticleResponseDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetKnowledgeBaseArticleResponseData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("knowledgeBase")

  private val getKnowledgeBaseArticleResponseDataKnowledgeBaseAdapter:
      JsonAdapter<GetKnowledgeBaseArticleResponseDataKnowledgeBase> = moshi.adapter(
      GetKnowledgeBaseArticleResponseDataKnowledgeBase::class.java, emptySet(), "knowledgeBase")

  override fun fromJson(reader: JsonReader): GetKnowledgeBaseArticleResponseData {
    var knowledgeBase: GetKnowledgeBaseArticleResponseDataKnowledgeBase? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws unexpectedNull straight away, and when the name repeats, the
        // last value is kept.
        0 -> knowledgeBase =
            getKnowledgeBaseArticleResponseDataKnowledgeBaseAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("knowledgeBase", "knowledgeBase", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached after endObject, so an object without "knowledgeBase", such as {}, is fully consumed
    // and then rejected with missingProperty.
    return GetKnowledgeBaseArticleResponseData(
        knowledgeBase = knowledgeBase
            ?: throw Util.missingProperty("knowledgeBase", "knowledgeBase", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: GetKnowledgeBaseArticleResponseData?) {
    // Writing a null value throws here; wrapping the adapter with nullSafe lets the caller emit a
    // JSON null instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("knowledgeBase")
    getKnowledgeBaseArticleResponseDataKnowledgeBaseAdapter.toJson(writer, value.knowledgeBase)
    writer.endObject()
  }

  override fun toString(): String =
      buildString(57) {
      append("GeneratedJsonAdapter(").append("GetKnowledgeBaseArticleResponseData").append(')')
    }
}
