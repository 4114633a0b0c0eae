/*
 * Maps an ArticleViewResponse to and from a JSON object whose only required key is "data", and
 * passes the inner object to the ArticleViewResponseData adapter. One call here therefore parses
 * the whole reply down to the AsyncResult. Unknown top-level keys are skipped. A null data value,
 * or a reply without the key, throws instead of returning a partial object.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ArticleViewResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ArticleViewResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val articleViewResponseDataAdapter: JsonAdapter<ArticleViewResponseData> =
      moshi.adapter(ArticleViewResponseData::class.java, emptySet(), "data")

  public override fun fromJson(reader: JsonReader): ArticleViewResponse {
    var data_: ArticleViewResponseData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Repeated "data" keys are accepted; each one overwrites data_, so for two entries only
        // the second is kept.
        0 -> data_ = articleViewResponseDataAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("data_", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ArticleViewResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ArticleViewResponse?) {
    // A null response can only be written if this adapter is wrapped with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    articleViewResponseDataAdapter.toJson(writer, value_.`data`)
    writer.endObject()
  }

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ArticleViewResponse").append(')')
    }
}
