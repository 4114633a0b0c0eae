/*
 * Handles the outer response object, whose only recognized key is data. Its value goes to the
 * SuggestedArticlesResponseData adapter, so a full read nests through this adapter and then that
 * one. Unknown keys are skipped, and data must be present and non-null when reading.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [SuggestedArticlesResponse].
 */
public class SuggestedArticlesResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SuggestedArticlesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val suggestedArticlesResponseDataAdapter: JsonAdapter<SuggestedArticlesResponseData> =
      moshi.adapter(SuggestedArticlesResponseData::class.java, emptySet(), "data")

  /**
   * 47 is the exact length: a 21-character prefix, a 25-character class name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("SuggestedArticlesResponse").append(')')
  }


  override fun fromJson(reader: JsonReader): SuggestedArticlesResponse {
    var `data`: SuggestedArticlesResponseData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null value throws immediately; the error names the property data_ with the JSON key
          // data.
          `data` = suggestedArticlesResponseDataAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("data_", "data", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing data key throws after endObject rather than producing a response without data.
    return SuggestedArticlesResponse(
        data = `data` ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  /**
   * A null response cannot be written directly, and data is the only key emitted.
   */
  override fun toJson(writer: JsonWriter, value_: SuggestedArticlesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    suggestedArticlesResponseDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
