/*
 * Converts the content part of an embeddable form request, a JSON object whose url and formType
 * are both required strings. fromJson rejects an explicit null at the key itself and rejects
 * absent keys after the object ends. toJson writes both keys back under the same names.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WsEventDto_EmbeddableFormRequest_ContentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WsEventDto.EmbeddableFormRequest.Content>() {
  /**
   * Index 0 is url and index 1 is formType in fromJson's when; any other key returns -1 and is
   * skipped together with its value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "formType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  public override fun fromJson(reader: JsonReader): WsEventDto.EmbeddableFormRequest.Content {
    var url: String? = null
    var formType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Example: {"url":null} fails on this line, while {} gets through the loop and then fails
        // for url when the object is built.
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        1 -> formType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("formType",
            "formType", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WsEventDto.EmbeddableFormRequest.Content(
        url = url ?: throw Util.missingProperty("url", "url", reader),
        formType = formType ?: throw Util.missingProperty("formType", "formType", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: WsEventDto.EmbeddableFormRequest.Content?): Unit {
    // Null is rejected rather than written; wrap the adapter with nullSafe to accept it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("formType")
    stringAdapter.toJson(writer, value.formType)
    writer.endObject()
  }

  public override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("WsEventDto.EmbeddableFormRequest.Content").append(')')
      }
}
