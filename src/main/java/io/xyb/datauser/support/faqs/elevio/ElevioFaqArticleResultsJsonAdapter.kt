/*
 * Reads and writes ElevioFaqArticleResults by hand for Moshi. fromJson walks the object's keys,
 * hands "results" to a delegate list adapter, skips every other key and builds the class only
 * after the object closes. toJson writes the single field back through the same delegate.
 */
package io.xyb.datauser.support.faqs.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ElevioFaqArticleResultsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ElevioFaqArticleResults>() {
  /**
   * The position in this list is the index that selectName returns, so "results" maps to branch 0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  /**
   * The list adapter is resolved once from Moshi at construction and reused on every call.
   */
  private val listOfElevioFaqArticleEntityAdapter:
      JsonAdapter<List<ElevioFaqArticleResults.ElevioFaqArticleEntity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ElevioFaqArticleResults.ElevioFaqArticleEntity::class.java), emptySet(), "results")

  override fun fromJson(reader: JsonReader): ElevioFaqArticleResults? {
    var results: List<ElevioFaqArticleResults.ElevioFaqArticleEntity>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for "results" throws at once; if the key appears twice, the later value
        // replaces the earlier one.
        0 -> results = listOfElevioFaqArticleEntityAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("results", "results", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "results" key throws here rather than yielding an object with a null list.
    return ElevioFaqArticleResults(
        results = results ?: throw Util.missingProperty("results", "results", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ElevioFaqArticleResults?) {
    // Null is refused; only an adapter wrapped with nullSafe accepts it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    listOfElevioFaqArticleEntityAdapter.toJson(writer, value_.results)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ElevioFaqArticleResults").append(')')
  }
}
