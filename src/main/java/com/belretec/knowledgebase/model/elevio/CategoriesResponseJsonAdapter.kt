/*
 * Reads and writes CategoriesResponse as a JSON object whose one required "data" field is handled
 * by the Moshi adapter for CategoriesResponseData. When reading, unknown fields are skipped, and a
 * "data" value that is null or missing raises an error. When writing, only "data" is emitted.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CategoriesResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CategoriesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val categoriesResponseDataAdapter: JsonAdapter<CategoriesResponseData> =
      moshi.adapter(CategoriesResponseData::class.java, emptySet(), "data")

  /**
   * Capacity 40 equals the 21 + 18 + 1 characters appended.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CategoriesResponse").append(')') }

  public override fun fromJson(reader: JsonReader): CategoriesResponse {
    var data: CategoriesResponseData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // If the "data" key appears twice, the later value overwrites the earlier one, so the
          // last one wins.
          data = categoriesResponseDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
              "data", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CategoriesResponse(
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, response: CategoriesResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The nested adapter writes the whole CategoriesResponseData object inside this wrapper.
    writer.beginObject()
    writer.name("data")
    categoriesResponseDataAdapter.toJson(writer, response.data)
    writer.endObject()
  }
}
