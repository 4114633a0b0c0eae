/*
 * Reads and writes the JSON object holding a single suggestArticles key, passing its value to the
 * PaginatedFoundArticles adapter obtained from Moshi. fromJson skips every other key and requires
 * suggestArticles to be present and non-null. toJson writes it back as the object's only key.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [SuggestedArticlesResponseData].
 */
public class SuggestedArticlesResponseDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SuggestedArticlesResponseData>() {
  /**
   * Only index 0 can match; every other key gives -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("suggestArticles")

  private val paginatedFoundArticlesAdapter: JsonAdapter<PaginatedFoundArticles> =
      moshi.adapter(PaginatedFoundArticles::class.java, emptySet(), "suggestArticles")

  /**
   * 51 is the exact length: a 21-character prefix, a 29-character class name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("SuggestedArticlesResponseData").append(')')
  }


  override fun fromJson(reader: JsonReader): SuggestedArticlesResponseData {
    var suggestArticles: PaginatedFoundArticles? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null fails at once. If the key appears twice, the later value overwrites the
          // earlier.
          suggestArticles = paginatedFoundArticlesAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("suggestArticles", "suggestArticles", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // After the object closes, a value that is still null means the key never appeared, so
    // missingProperty throws instead of the object being built.
    return SuggestedArticlesResponseData(
        suggestArticles = suggestArticles ?: throw Util.missingProperty("suggestArticles",
            "suggestArticles", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SuggestedArticlesResponseData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("suggestArticles")
    paginatedFoundArticlesAdapter.toJson(writer, value_.suggestArticles)
    writer.endObject()
  }
}
