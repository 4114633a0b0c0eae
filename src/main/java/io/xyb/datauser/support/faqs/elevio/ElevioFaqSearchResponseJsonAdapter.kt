/*
 * Reads and writes the JSON form of ElevioFaqSearchResponse, whose only field is the required
 * articleSearch object. fromJson scans the top-level keys and hands the articleSearch value to a
 * nested adapter that Moshi supplies for ElevioFaqSearchResultsEntity. It skips all other keys and
 * builds the response after the object closes. toJson mirrors this by writing a single
 * articleSearch member.
 */
package io.xyb.datauser.support.faqs.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class ElevioFaqSearchResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ElevioFaqSearchResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("articleSearch")

  /**
   * This adapter is looked up once when the outer adapter is built, then reused for every read and
   * write of the articleSearch value.
   */
  private val elevioFaqSearchResultsEntityAdapter:
      JsonAdapter<ElevioFaqSearchResponse.ElevioFaqSearchResultsEntity> =
      moshi.adapter(ElevioFaqSearchResponse.ElevioFaqSearchResultsEntity::class.java, emptySet(),
      "articleSearch")

  public override fun fromJson(reader: JsonReader): ElevioFaqSearchResponse {
    var _articleSearch: ElevioFaqSearchResponse.ElevioFaqSearchResultsEntity? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> _articleSearch = elevioFaqSearchResultsEntityAdapter.fromJson(reader) ?:
                throw unexpectedNull("articleSearch", "articleSearch", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ElevioFaqSearchResponse(
        articleSearch = _articleSearch ?: throw missingProperty("articleSearch", "articleSearch",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ElevioFaqSearchResponse?) {
    // A null value throws instead of writing JSON null, so nullable callers need the nullSafe
    // wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("articleSearch")
    elevioFaqSearchResultsEntityAdapter.toJson(writer, value_.articleSearch)
    writer.endObject()
  }

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ElevioFaqSearchResponse").append(')') }
}
