/*
 * Maps GetKnowledgeBaseResponse to and from a JSON object holding a single required "data" key.
 * The nested payload is delegated to the GetKnowledgeBaseResponseData adapter, which Moshi
 * resolves once when this adapter is constructed.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetKnowledgeBaseResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetKnowledgeBaseResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val getKnowledgeBaseResponseDataAdapter: JsonAdapter<GetKnowledgeBaseResponseData> =
      moshi.adapter(GetKnowledgeBaseResponseData::class.java, emptySet(), "data")

  override fun toString(): String = "GeneratedJsonAdapter(${"GetKnowledgeBaseResponse"})"

  override fun fromJson(reader: JsonReader): GetKnowledgeBaseResponse {
    var data_: GetKnowledgeBaseResponseData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped as a name and then a value. A duplicate "data" key overwrites the
      // earlier one, and a JSON null value throws immediately.
      when (reader.selectName(options)) {
        0 -> {
          data_ =
              getKnowledgeBaseResponseDataAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("data_", "data", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching the end of the object without a "data" key throws an error that names both the
    // Kotlin property data_ and the JSON key data.
    return GetKnowledgeBaseResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetKnowledgeBaseResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    getKnowledgeBaseResponseDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
