/*
 * Reads and writes KbArticleContent as a JSON object with one required string key, "html", using
 * Moshi's String adapter. Unknown keys are skipped when reading, and only "html" is ever written
 * back.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class KbArticleContentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<KbArticleContent>() {
  /**
   * selectName returns 0 for "html" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("html")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "html")

  override fun fromJson(reader: JsonReader): KbArticleContent {
    var html: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here with unexpectedNull, which is kept apart from a missing
        // key, handled after the loop. A repeated key overwrites the earlier value.
        0 -> html = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("html",
            "html", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    if (html == null) {
      // Reached only when no "html" key appeared, so input {} throws missingProperty here.
      throw Util.missingProperty("html", "html", reader)
    }

    return KbArticleContent(
        html = html!!
    )
  }

  override fun toJson(writer: JsonWriter, value_: KbArticleContent?) {
    if (value_ == null) {
      // Null values are refused outright. Callers who need null support wrap this adapter with
      // nullSafe(), which deals with null before this method is called.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("html")
    stringAdapter.toJson(writer, value_.html)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("KbArticleContent").append(')') }
}
