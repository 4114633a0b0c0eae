/*
 * Reads and writes an embeddable form request as a JSON object with id, type, payload and content,
 * and passes the two nested objects to their own adapters obtained from Moshi. All four fields are
 * required. fromJson throws as soon as an explicit null is read, and throws for a missing key once
 * the object has ended; only after both checks does it build the request. toJson writes the same
 * four keys in fixed order and delegates payload and content to the nested adapters, so its output
 * has the shape that fromJson accepts.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WsEventDto_EmbeddableFormRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WsEventDto.EmbeddableFormRequest>() {
  /**
   * Positions 0 to 3 here are the case numbers in fromJson's when.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "payload", "content")

  /**
   * This one String adapter serves both id and type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val payloadAdapter: JsonAdapter<WsEventDto.EmbeddableFormRequest.Payload> =
      moshi.adapter(WsEventDto.EmbeddableFormRequest.Payload::class.java, emptySet(), "payload")

  private val contentAdapter: JsonAdapter<WsEventDto.EmbeddableFormRequest.Content> =
      moshi.adapter(WsEventDto.EmbeddableFormRequest.Content::class.java, emptySet(), "content")

  public override fun fromJson(reader: JsonReader): WsEventDto.EmbeddableFormRequest {
    var id: String? = null
    var type: String? = null
    var payload: WsEventDto.EmbeddableFormRequest.Payload? = null
    var content: WsEventDto.EmbeddableFormRequest.Content? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here, reporting the property name and the reader's path,
        // before any later key is read.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        2 -> payload = payloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload",
            "payload", reader)
        3 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys absent from the JSON reach this point still null and throw missingProperty; a
    // duplicated key keeps the last value read.
    return WsEventDto.EmbeddableFormRequest(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader),
        content = content ?: throw Util.missingProperty("content", "content", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: WsEventDto.EmbeddableFormRequest?): Unit {
    // Null is rejected rather than written; wrap the adapter with nullSafe to allow it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("payload")
    payloadAdapter.toJson(writer, value.payload)
    writer.name("content")
    contentAdapter.toJson(writer, value.content)
    writer.endObject()
  }

  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("WsEventDto.EmbeddableFormRequest").append(')') }
}
