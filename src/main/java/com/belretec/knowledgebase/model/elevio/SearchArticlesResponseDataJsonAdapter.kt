/*
 * Reads and writes the JSON object wrapping one paginated search result: a single "searchArticles"
 * key whose value is handed to the adapter Moshi supplies for PaginatedFoundArticles. fromJson
 * scans every key, keeps the matched one, skips the rest, and builds the data class only after the
 * object is closed; toJson writes the same single key back.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchArticlesResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<SearchArticlesResponseData>() {
   /**
    * selectName returns index 0 of this option set for "searchArticles"; any other key yields -1
    * and is skipped.
    */
   private val options = JsonReader.Options.of("searchArticles")

   private val paginatedFoundArticlesAdapter:
      JsonAdapter<PaginatedFoundArticles> =
      moshi.adapter(PaginatedFoundArticles::class.java, emptySet(), "searchArticles")

   @Suppress("UNCHECKED_CAST")
   public override fun fromJson(reader: JsonReader): SearchArticlesResponseData {
      var searchArticles: PaginatedFoundArticles? = null

      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            // A repeated key overwrites the earlier value, and an explicit JSON null throws here
            // instead of leaving the field unset.
            0 -> searchArticles = paginatedFoundArticlesAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("searchArticles", "searchArticles", reader)
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
         }
      }
      reader.endObject()
      return SearchArticlesResponseData(
         searchArticles = searchArticles ?: throw Util.missingProperty("searchArticles", "searchArticles", reader)
      )
   }

   public override fun toJson(writer: JsonWriter, value_: SearchArticlesResponseData?): Unit {
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("searchArticles")
      paginatedFoundArticlesAdapter.toJson(writer, value_.searchArticles)
      writer.endObject()
   }

   public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("SearchArticlesResponseData").append(')')
   }
}
