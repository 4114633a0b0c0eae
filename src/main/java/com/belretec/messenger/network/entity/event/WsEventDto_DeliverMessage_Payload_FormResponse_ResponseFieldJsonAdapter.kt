/*
 * Converts a form response field, made of a type, a text value and an optional list of files, to
 * and from JSON. Unlike the File adapter, nothing here is required: any key may be absent or null,
 * and the object is built from whatever was found. The list of files goes to a collection adapter
 * that decodes each element with the File adapter.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class WsEventDto_DeliverMessage_Payload_FormResponse_ResponseFieldJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WsEventDto.DeliverMessage.Payload.FormResponse.ResponseField>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "value", "files")

  private val typeAdapter: JsonAdapter<WsEventDto.DeliverMessage.Payload.FormRequest.Field.Type> =
      moshi.adapter(WsEventDto.DeliverMessage.Payload.FormRequest.Field.Type::class.java,
      emptySet(), "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "value")

  /**
   * The parameterized List<File> type makes Moshi build a collection adapter whose elements are
   * decoded by the File adapter, so every file inside still has all five of its keys enforced.
   */
  private val filesAdapter: JsonAdapter<List<WsEventDto.DeliverMessage.Payload.FormResponse.File>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      WsEventDto.DeliverMessage.Payload.FormResponse.File::class.java), emptySet(), "files")

  override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.FormResponse.ResponseField {
    var type: WsEventDto.DeliverMessage.Payload.FormRequest.Field.Type? = null
    var value: String? = null
    var files: List<WsEventDto.DeliverMessage.Payload.FormResponse.File>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No branch checks for null, so a JSON null and an absent key both leave the local null;
        // for example, {"value":"x"} yields type = null and files = null.
        0 -> type = typeAdapter.fromJson(reader)

        1 -> value = stringAdapter.fromJson(reader)

        2 -> files = filesAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WsEventDto.DeliverMessage.Payload.FormResponse.ResponseField(
        type = type,
        value = value,
        files = files
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: WsEventDto.DeliverMessage.Payload.FormResponse.ResponseField?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    // Every field is nullable, so null values are passed straight to the delegate adapters instead
    // of being rejected here.
    typeAdapter.toJson(writer, value_.type)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("files")
    filesAdapter.toJson(writer, value_.files)
    writer.endObject()
  }

  override fun toString(): String = buildString(82) {
      append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Payload.FormResponse.ResponseField").append(')') }
}
