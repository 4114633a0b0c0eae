/*
 * Converts JSON objects to and from MimeTypes values with Moshi, using the keys "errorMessage" and
 * "validMimeTypes". Both field adapters are fetched once from the Moshi instance when the adapter
 * is built, and every call reuses them. fromJson keeps each field in a nullable local while it
 * walks the object and builds the value only after the closing brace. Keys may therefore come in
 * any order, and if a key repeats, its last value wins.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "unused", "DataClassRedundantConstructorVisibility",
    "DataClassExtractFunctionRefactoring", "RedundantSuppression", "LocalVariableName",
    "ArrayInDataClass", "DEPRECATION_ERROR", "CanBeVal")
public class WsEventDto_DeliverMessage_Payload_FormRequest_Validation_MimeTypesJsonAdapter(moshi:
    Moshi) :
    JsonAdapter<WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MimeTypes>() {
  /**
   * selectName returns a key's index in this list (0 for errorMessage, 1 for validMimeTypes) or -1
   * for any other key, so this order must match the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("errorMessage", "validMimeTypes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "errorMessage")

  private val validMimeTypesAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "validMimeTypes")

  /**
   * The capacity 88 is the exact length of the result: 21 characters of prefix, 66 for the type
   * name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(88) {
      append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MimeTypes").append(')') }

  public override fun fromJson(reader: JsonReader):
      WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MimeTypes {
    var errorMessage: String? = null
    var validMimeTypes: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for this required field fails at once, while an absent key is only
        // caught after the loop.
        0 -> errorMessage =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorMessage",
            "errorMessage", reader)
        1 -> validMimeTypes =
            validMimeTypesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validMimeTypes",
            "validMimeTypes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A local that is still null here means its key never appeared, and missingProperty reports
    // that with the reader's path. An empty array is accepted for validMimeTypes, because only
    // null is rejected.
    return WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MimeTypes(errorMessage =
        errorMessage ?: throw Util.missingProperty("errorMessage", "errorMessage", reader),
        validMimeTypes = validMimeTypes ?: throw Util.missingProperty("validMimeTypes",
        "validMimeTypes", reader))
  }

  public override fun toJson(writer: JsonWriter,
      value_: WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MimeTypes?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errorMessage")
    stringAdapter.toJson(writer, value_.errorMessage)
    writer.name("validMimeTypes")
    validMimeTypesAdapter.toJson(writer, value_.validMimeTypes)
    writer.endObject()
  }
}
