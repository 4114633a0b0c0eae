/*
 * Converts SuggestedFromContextArticlesResponseData to and from JSON with a streaming reader, and
 * hands the nested object to a PaginatedFoundArticles adapter obtained from Moshi. fromJson walks
 * the object once, keeps only suggestArticlesFromContext and builds the data class after the
 * closing brace. toJson writes that single key back.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SuggestedFromContextArticlesResponseDataJsonAdapter(moshi: Moshi) :
  JsonAdapter<SuggestedFromContextArticlesResponseData>() {
  /**
   * selectName returns 0 when the key matches this list and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("suggestArticlesFromContext")

  /**
   * Looked up once, when this adapter is built, and reused for every read and write.
   */
  private val paginatedFoundArticlesAdapter: JsonAdapter<PaginatedFoundArticles> =
      moshi.adapter(PaginatedFoundArticles::class.java, emptySet(), "suggestArticlesFromContext")

  override fun fromJson(reader: JsonReader): SuggestedFromContextArticlesResponseData {
    var suggestArticlesFromContext: PaginatedFoundArticles? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails at once. If the key repeats, the last value wins.
          suggestArticlesFromContext = paginatedFoundArticlesAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("suggestArticlesFromContext", "suggestArticlesFromContext",
                  reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves the local null, so an input of {} throws missingProperty
    // here.
    return SuggestedFromContextArticlesResponseData(
        suggestArticlesFromContext = suggestArticlesFromContext ?: throw
            Util.missingProperty("suggestArticlesFromContext", "suggestArticlesFromContext", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SuggestedFromContextArticlesResponseData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("suggestArticlesFromContext")
    paginatedFoundArticlesAdapter.toJson(writer, value.suggestArticlesFromContext)
    writer.endObject()
  }

  /**
   * The capacity of 62 is the exact length of the text built below, so the builder never grows.
   */
  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("SuggestedFromContextArticlesResponseData")
      append(')')
    }
}
