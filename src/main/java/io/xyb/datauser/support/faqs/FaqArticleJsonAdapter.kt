/*
 * Reads and writes FaqArticle by hand. A name table maps each JSON key to an index, and fromJson
 * dispatches on that index into local variables, building the object once the JSON object closes.
 * toJson writes the same five keys back in a fixed order.
 */
package io.xyb.datauser.support.faqs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Generated Moshi adapter for [FaqArticle].
 */
class FaqArticleJsonAdapter(moshi: Moshi) : JsonAdapter<FaqArticle>() {
  /**
   * Index order here must match the when branches in fromJson, so 0 is "id" and 4 is
   * "label_names"; reordering one without the other misroutes values.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "section_id", "title", "body", "label_names")

  /**
   * One string adapter is shared by all four text fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "id")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "labels")

  /**
   * A key absent from the input leaves its variable null, and a repeated key overwrites the
   * earlier value, so the last occurrence wins.
   */
  public override fun fromJson(reader: JsonReader): FaqArticle {
    var id: String? = null
    var sectionId: String? = null
    var title: String? = null
    var body: String? = null
    var labels: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> sectionId = nullableStringAdapter.fromJson(reader)
        2 -> title = nullableStringAdapter.fromJson(reader)
        3 -> body = nullableStringAdapter.fromJson(reader)
        4 -> labels = nullableListOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // A key outside the table, such as an extra "url", is consumed name first and then
          // value, and is discarded rather than failing the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FaqArticle(
        id = id,
        sectionId = sectionId,
        title = title,
        body = body,
        labels = labels
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FaqArticle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("section_id")
    nullableStringAdapter.toJson(writer, value_.sectionId)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("body")
    nullableStringAdapter.toJson(writer, value_.body)
    writer.name("label_names")
    nullableListOfStringAdapter.toJson(writer, value_.labels)
    writer.endObject()
  }

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("FaqArticle").append(')') }
}
