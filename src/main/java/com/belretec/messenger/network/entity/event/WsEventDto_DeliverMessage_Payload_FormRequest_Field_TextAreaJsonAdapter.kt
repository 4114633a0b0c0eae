/*
 * Reads and writes a multi-line text form field as a JSON object with key, placeholder, label and
 * validations. The constructor resolves a String adapter and a List-of-Validation adapter from the
 * given Moshi instance. fromJson stores each recognised value in a local variable and skips
 * unknown names. Once the object closes, it requires key and validations and lets the two text
 * hints stay null. toJson writes the four names back in the same order.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class WsEventDto_DeliverMessage_Payload_FormRequest_Field_TextAreaJsonAdapter(moshi: Moshi)
    : JsonAdapter<WsEventDto.DeliverMessage.Payload.FormRequest.Field.TextArea>() {
  /**
   * fromJson's when branches depend on these names keeping indices 0 to 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "placeholder", "label",
      "validations")

  private val keyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  /**
   * Used for both placeholder and label; being nullable, it returns null for a JSON null instead
   * of throwing.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "placeholder")

  private val validationsAdapter: JsonAdapter<List<WsEventDto.DeliverMessage.Payload.FormRequest.Validation>>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      WsEventDto.DeliverMessage.Payload.FormRequest.Validation::class.java), emptySet(),
      "validations")

  override fun toString(): String = buildString(24 + 58) {
    append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Payload.FormRequest.Field.TextArea").append(')')
  }

  override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.FormRequest.Field.TextArea {
      var key: String? = null
      var placeholder: String? = null
      var label: String? = null
      var validations: List<WsEventDto.DeliverMessage.Payload.FormRequest.Validation>? = null 
 
    reader.beginObject()
    while (reader.hasNext()) {
      // An explicit JSON null for key or validations fails at once, while a name the table does
      // not list gets index -1 and is skipped together with its value.
      when (reader.selectName(this.options)) {
        0 -> key = this.keyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
            reader)
        1 -> placeholder = this.stringAdapter.fromJson(reader)
        2 -> label = this.stringAdapter.fromJson(reader)
        3 -> validations = this.validationsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validations", "validations",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A name that never appeared leaves its slot null. For example, {"key":"notes"} parses fine
    // but then throws missingProperty for validations.
    return WsEventDto.DeliverMessage.Payload.FormRequest.Field.TextArea(key ?: throw Util.missingProperty("key", "key", reader), placeholder, label,
        validations ?:
        throw Util.missingProperty("validations", "validations", reader))
  }

  /**
   * Writes every property, including null placeholder or label, through its adapter; a null
   * TextArea itself throws.
   */
  override fun toJson(writer: JsonWriter, value_: WsEventDto.DeliverMessage.Payload.FormRequest.Field.TextArea?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") 
}
    writer.beginObject()
    writer.name("key")
    this.keyAdapter.toJson(writer, value_.key)
    writer.name("placeholder")
    this.stringAdapter.toJson(writer, value_.placeholder)
    writer.name("label")
    this.stringAdapter.toJson(writer, value_.label)
    writer.name("validations")
    this.validationsAdapter.toJson(writer, value_.validations)
    writer.endObject()
  }
}
