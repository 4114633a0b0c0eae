/*
 * Reads and writes a JSON object whose single "article" field holds an article entity. It hands
 * that field to an adapter obtained from the Moshi instance and skips any other names.
 */
package io.xyb.datauser.support.faqs.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ElevioFaqSingleArticleResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ElevioFaqSingleArticleResponse>() {
  /**
   * Index 0 from selectName means the name matched "article", and -1 means it matched nothing in
   * these options.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("article")

  private val elevioFaqArticleEntityAdapter: JsonAdapter<ElevioFaqSingleArticleResponse.ElevioFaqArticleEntity> =
      moshi.adapter(ElevioFaqSingleArticleResponse.ElevioFaqArticleEntity::class.java, emptySet(), "article")

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("ElevioFaqSingleArticleResponse").append(')') }

  public override fun fromJson(reader: JsonReader): ElevioFaqSingleArticleResponse {
    var article: ElevioFaqSingleArticleResponse.ElevioFaqArticleEntity? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for "article" throws at once rather than leaving the field unset.
        0 -> article = elevioFaqArticleEntityAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("article", "article", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "article" never appeared, construction throws a missing-property error, so a returned
    // response always holds an article.
    return ElevioFaqSingleArticleResponse(
        article = article ?: throw Util.missingProperty("article", "article", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ElevioFaqSingleArticleResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Exactly one field is written, so unknown fields skipped while reading are lost on a round
    // trip.
    writer.beginObject()
    writer.name("article")
    elevioFaqArticleEntityAdapter.toJson(writer, value_.article)
    writer.endObject()
  }
}
