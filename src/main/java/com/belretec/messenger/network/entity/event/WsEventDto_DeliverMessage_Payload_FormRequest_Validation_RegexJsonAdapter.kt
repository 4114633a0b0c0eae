/*
 * Reads and writes Regex validation rules as JSON objects with the string keys "errorMessage" and
 * "value". fromJson walks the object once and collects both strings. It rejects an explicit null
 * as soon as it is read and rejects an absent key after the object closes. toJson always writes
 * the two keys in the same order, whatever order they had in the input.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "unused", "DataClassRedundantConstructorVisibility",
    "DataClassExtractFunctionRefactoring", "RedundantSuppression", "LocalVariableName",
    "ArrayInDataClass", "DEPRECATION_ERROR", "CanBeVal")
public class WsEventDto_DeliverMessage_Payload_FormRequest_Validation_RegexJsonAdapter(moshi: Moshi)
    :
    JsonAdapter<WsEventDto.DeliverMessage.Payload.FormRequest.Validation.Regex>() {
  /**
   * Index 0 maps to errorMessage and index 1 to value in the when expression of fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("errorMessage", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "errorMessage")

  /**
   * The length is 21 + 62 + 1 = 84 characters, so the builder never grows.
   */
  public override fun toString(): String = buildString(84) {
      append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Payload.FormRequest.Validation.Regex").append(')') }

  public override fun fromJson(reader: JsonReader):
      WsEventDto.DeliverMessage.Payload.FormRequest.Validation.Regex {
    var errorMessage: String? = null
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> errorMessage =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorMessage",
            "errorMessage", reader)
        // One string adapter serves both keys, because both hold non-null strings and Moshi needs
        // only one adapter per type.
        1 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Construction happens after endObject, so the whole object has been consumed before any
    // missing-property error is thrown.
    return WsEventDto.DeliverMessage.Payload.FormRequest.Validation.Regex(errorMessage =
        errorMessage ?: throw Util.missingProperty("errorMessage", "errorMessage", reader), value =
        value ?: throw Util.missingProperty("value__", "value", reader))
  }

  public override fun toJson(writer: JsonWriter,
      value_: WsEventDto.DeliverMessage.Payload.FormRequest.Validation.Regex?) {
    // Callers that may hold null must wrap this adapter with nullSafe(), which writes a JSON null
    // instead of reaching this check.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errorMessage")
    stringAdapter.toJson(writer, value_.errorMessage)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
