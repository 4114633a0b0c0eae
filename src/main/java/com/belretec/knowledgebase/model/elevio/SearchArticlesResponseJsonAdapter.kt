/*
 * Reads and writes the outer search response object, whose only known key "data" is passed to the
 * adapter Moshi supplies for SearchArticlesResponseData. This adapter reads "data" and delegates
 * its value, and that nested object in turn holds "searchArticles". A null or absent value throws
 * instead of producing a partial object.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchArticlesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SearchArticlesResponse>() {
   private val options = JsonReader.Options.of("data")

   private val searchArticlesResponseDataAdapter: JsonAdapter<SearchArticlesResponseData> =
      moshi.adapter(SearchArticlesResponseData::class.java, emptySet(), "data")

   @Suppress("UNCHECKED_CAST")
   public override fun fromJson(reader: JsonReader): SearchArticlesResponse {
      var data_: SearchArticlesResponseData? = null

      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            0 -> data_ = searchArticlesResponseDataAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("data_", "data", reader)
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
         }
      }
      reader.endObject()
      // Absence is checked only after endObject, so an object without "data" is fully consumed
      // before missingProperty is thrown.
      return SearchArticlesResponse(
         `data` = data_ ?: throw Util.missingProperty("data_", "data", reader)
      )
   }

   public override fun toJson(writer: JsonWriter, value_: SearchArticlesResponse?): Unit {
      // The field is non-null, so null input is rejected here; writing a nullable value needs the
      // nullSafe wrapper that the message names.
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("data")
      searchArticlesResponseDataAdapter.toJson(writer, value_.data)
      writer.endObject()
   }

   public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SearchArticlesResponse").append(')')
   }
}
