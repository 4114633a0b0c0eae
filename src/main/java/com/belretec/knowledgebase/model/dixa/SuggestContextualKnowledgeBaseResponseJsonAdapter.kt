/*
 * Converts between SuggestContextualKnowledgeBaseResponse and a JSON object with one "data" key.
 * The nested value goes through a Moshi adapter for SearchKnowledgeBaseResponseData, which is
 * fetched once at construction. Reading matches keys against a prepared option list, and writing
 * always emits exactly that one key.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SuggestContextualKnowledgeBaseResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SuggestContextualKnowledgeBaseResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val searchKnowledgeBaseResponseDataAdapter:
      JsonAdapter<SearchKnowledgeBaseResponseData> =
      moshi.adapter(
          SearchKnowledgeBaseResponseData::class.java,
          emptySet(),
          "data",
      )

  override fun fromJson(reader: JsonReader): SuggestContextualKnowledgeBaseResponse {
    reader.beginObject()
    var data: SearchKnowledgeBaseResponseData? = null
    while (reader.hasNext()) {
      // selectName gives the option index, or -1 for a name not in the list. Unknown keys are
      // skipped together with their values, and a repeated "data" key overwrites the earlier one.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null fails here at once. A key that never appears fails only when the
        // response is built below, through missingProperty.
        0 -> data =
            searchKnowledgeBaseResponseDataAdapter.fromJson(reader) ?: throw unexpectedNull("data_",
                "data", reader)
      }
    }
    reader.endObject()
    return SuggestContextualKnowledgeBaseResponse(
        data = data ?: throw missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SuggestContextualKnowledgeBaseResponse?) {
    // A null response has no JSON form, so it is rejected before anything is written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    searchKnowledgeBaseResponseDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(60) {
      append("GeneratedJsonAdapter(")
      append("SuggestContextualKnowledgeBaseResponse")
      append(')')
    }
  }
}
