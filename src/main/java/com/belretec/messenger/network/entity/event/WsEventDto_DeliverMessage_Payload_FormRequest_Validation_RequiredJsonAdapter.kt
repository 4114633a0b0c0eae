/*
 * Maps a Required validation rule to and from a JSON object whose only field is "errorMessage".
 * fromJson skips every other key, and it fails if errorMessage is null or missing. toJson writes
 * an object holding just that one key.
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
public class WsEventDto_DeliverMessage_Payload_FormRequest_Validation_RequiredJsonAdapter(moshi:
    Moshi) :
    JsonAdapter<WsEventDto.DeliverMessage.Payload.FormRequest.Validation.Required>() {
  /**
   * With a single name, selectName can only return 0 or -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("errorMessage")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "errorMessage")

  /**
   * 21 prefix characters, 65 for the type name and 1 for the parenthesis give 87.
   */
  public override fun toString(): String = buildString(87) {
      append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Payload.FormRequest.Validation.Required").append(')') }

  public override fun fromJson(reader: JsonReader):
      WsEventDto.DeliverMessage.Payload.FormRequest.Validation.Required {
    var errorMessage: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> errorMessage =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorMessage",
            "errorMessage", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be consumed as well as the name; otherwise the next selectName would
          // read that value as if it were a key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For input such as {} the loop never assigns errorMessage, so this throws missingProperty.
    return WsEventDto.DeliverMessage.Payload.FormRequest.Validation.Required(errorMessage =
        errorMessage ?: throw Util.missingProperty("errorMessage", "errorMessage", reader))
  }

  public override fun toJson(writer: JsonWriter,
      value_: WsEventDto.DeliverMessage.Payload.FormRequest.Validation.Required?) {
    if (value_ == null) {
      // Writing requires a non-null value; there is no way to emit a JSON null here.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errorMessage")
    stringAdapter.toJson(writer, value_.errorMessage)
    writer.endObject()
  }
}
