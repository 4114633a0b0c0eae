/*
 * Converts CompletedDocument to and from a JSON object with two optional string members, "iso3"
 * and "document". fromJson scans the object's names against a prebuilt option table and reads both
 * values through one shared nullable string adapter, and toJson writes both names back in a fixed
 * order.
 */
package io.xyb.dataonboarding.entitlement.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CompletedDocumentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CompletedDocument>() {
  private val options: JsonReader.Options = JsonReader.Options.of("iso3", "document")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "iso3")

  override fun fromJson(reader: JsonReader): CompletedDocument {
    reader.beginObject()
    var iso3: String? = null
    var document: String? = null
    while (reader.hasNext()) {
      // selectName gives the position in options, so 0 is "iso3" and 1 is "document". A missing
      // key leaves null, and a repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> iso3 = nullableStringAdapter.fromJson(reader)
        1 -> document = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed, because skipName alone would leave the reader on the unread
          // value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CompletedDocument(
        iso3 = iso3,
        document = document
    )
  }

  override fun toJson(writer: JsonWriter, value_: CompletedDocument?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("iso3")
    nullableStringAdapter.toJson(writer, value_.iso3)
    writer.name("document")
    nullableStringAdapter.toJson(writer, value_.document)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("CompletedDocument").append(')')
    }
}
