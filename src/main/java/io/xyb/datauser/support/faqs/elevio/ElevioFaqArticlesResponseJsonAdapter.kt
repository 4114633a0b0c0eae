/*
 * Reads and writes ElevioFaqArticlesResponse for Moshi. It finds the "articleList" key, passes its
 * object to the ElevioFaqArticleResults adapter taken from Moshi, skips all other keys, and builds
 * the response only after the object ends. toJson writes that one nested object back.
 */
package io.xyb.datauser.support.faqs.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ElevioFaqArticlesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ElevioFaqArticlesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("articleList")

  /**
   * The nested adapter comes from Moshi, which may hand back ElevioFaqArticleResultsJsonAdapter,
   * so failures about "results" surface from inside this call.
   */
  private val elevioFaqArticleResultsAdapter: JsonAdapter<ElevioFaqArticleResults> =
      moshi.adapter(ElevioFaqArticleResults::class.java, emptySet(), "articleList")

  override fun fromJson(reader: JsonReader): ElevioFaqArticlesResponse? {
    var articleList: ElevioFaqArticleResults? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for "articleList" throws unexpectedNull; a repeated key keeps the last value
        // read.
        0 -> articleList = elevioFaqArticleResultsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("articleList", "articleList", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent "articleList" throws missingProperty, so a returned object always has a non-null
    // articleList.
    return ElevioFaqArticlesResponse(
        articleList = articleList ?: throw Util.missingProperty("articleList", "articleList",
        reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ElevioFaqArticlesResponse?) {
    // Null input always throws instead of writing a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("articleList")
    elevioFaqArticleResultsAdapter.toJson(writer, value_.articleList)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ElevioFaqArticlesResponse").append(')')
  }
}
