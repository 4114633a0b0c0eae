/*
 * Reads and writes the outer envelope of the suggested-articles response: one required "data" key
 * whose value goes to the SuggestedFromContextArticlesResponseData adapter. That adapter in turn
 * reads the article payload. Other keys are skipped, so extra server fields do not break parsing.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SuggestedFromContextArticlesResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<SuggestedFromContextArticlesResponse>() {
  /**
   * A single-entry table, so selectName yields 0 for "data" and -1 for everything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val suggestedFromContextArticlesResponseDataAdapter:
      JsonAdapter<SuggestedFromContextArticlesResponseData> =
      moshi.adapter(SuggestedFromContextArticlesResponseData::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): SuggestedFromContextArticlesResponse {
    var data: SuggestedFromContextArticlesResponseData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for data fails here with unexpectedNull, before the rest of the object is
          // read.
          data = suggestedFromContextArticlesResponseDataAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("data_", "data", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown name and its whole value, including nested objects, are consumed so the
          // loop stays aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence of "data" is only detected after endObject, so the whole object has already been
    // read when missingProperty is thrown.
    return SuggestedFromContextArticlesResponse(
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SuggestedFromContextArticlesResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    suggestedFromContextArticlesResponseDataAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  /**
   * 58 equals the length of the adapter's name text.
   */
  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("SuggestedFromContextArticlesResponse").append(')')
    }
}
