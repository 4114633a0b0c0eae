/*
 * Reads and writes the JSON form of ElevioFaqCategoriesResponse.ElevioFaqCategory, an object with
 * two required string fields, id and title. fromJson matches each key against a fixed option
 * table, keeps the latest value for each key, and skips keys it does not know. It builds the
 * category only once the object has closed and both fields are present. toJson writes the two
 * fields back in a fixed order through the same shared String adapter.
 */
package io.xyb.datauser.support.faqs.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class ElevioFaqCategoriesResponse_ElevioFaqCategoryJsonAdapter(moshi: Moshi) :
    JsonAdapter<ElevioFaqCategoriesResponse.ElevioFaqCategory>() {
  /**
   * Order matters here: selectName returns 0 for "id" and 1 for "title", and the when branches in
   * fromJson depend on those indexes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  public override fun fromJson(reader: JsonReader): ElevioFaqCategoriesResponse.ElevioFaqCategory {
    var _id: String? = null
    var _title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // A JSON null for either field throws at once instead of being stored, while a repeated
        // key simply overwrites the earlier value.
        0 -> _id = stringAdapter.fromJson(reader) ?:
                throw unexpectedNull("id", "id", reader)
        1 -> _title = stringAdapter.fromJson(reader) ?:
                throw unexpectedNull("title", "title", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key leaves its local null, so a body such as {"id":"7"} fails here with a missing
    // "title" error.
    return ElevioFaqCategoriesResponse.ElevioFaqCategory(
        id = _id ?: throw missingProperty("id", "id", reader),
        title = _title ?: throw missingProperty("title", "title", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: ElevioFaqCategoriesResponse.ElevioFaqCategory?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  public override fun toString(): String = buildString(67) {
      append("GeneratedJsonAdapter(").append("ElevioFaqCategoriesResponse.ElevioFaqCategory")
          .append(')')
    }
}
