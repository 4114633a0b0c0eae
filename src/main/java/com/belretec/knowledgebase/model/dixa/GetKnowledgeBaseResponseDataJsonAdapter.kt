/*
 * Reads and writes GetKnowledgeBaseResponseData as a JSON object whose only recognized key is
 * "knowledgeBase". The nested object goes to an adapter for
 * GetKnowledgeBaseResponseDataKnowledgeBase, which the Moshi instance supplies once at
 * construction. The finished value is built only after the whole object has been consumed.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetKnowledgeBaseResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<GetKnowledgeBaseResponseData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("knowledgeBase")

  private val getKnowledgeBaseResponseDataKnowledgeBaseAdapter:
      JsonAdapter<GetKnowledgeBaseResponseDataKnowledgeBase> =
      moshi.adapter(GetKnowledgeBaseResponseDataKnowledgeBase::class.java, emptySet(),
      "knowledgeBase")

  override fun toString(): String = "GeneratedJsonAdapter(${"GetKnowledgeBaseResponseData"})"

  override fun fromJson(reader: JsonReader): GetKnowledgeBaseResponseData {
    var knowledgeBase: GetKnowledgeBaseResponseDataKnowledgeBase? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unrecognized keys map to -1 and are skipped. If "knowledgeBase" appears twice, the later
      // value wins.
      when (reader.selectName(options)) {
        0 -> {
          knowledgeBase =
              getKnowledgeBaseResponseDataKnowledgeBaseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("knowledgeBase", "knowledgeBase", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key throws here. A present key with a null value already threw inside the loop, so
    // both cases fail rather than yielding an object with a null field.
    return GetKnowledgeBaseResponseData(
        knowledgeBase = knowledgeBase ?: throw Util.missingProperty("knowledgeBase", "knowledgeBase", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetKnowledgeBaseResponseData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("knowledgeBase")
    getKnowledgeBaseResponseDataKnowledgeBaseAdapter.toJson(writer, value_.knowledgeBase)
    writer.endObject()
  }
}
