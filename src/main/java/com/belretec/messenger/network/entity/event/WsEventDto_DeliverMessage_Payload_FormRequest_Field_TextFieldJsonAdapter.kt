/*
 * Maps a single-line text form field to and from a JSON object with the properties key,
 * placeholder, label and validations. Adapters for String and List of Validation are obtained from
 * Moshi when the adapter is constructed. fromJson collects each property into a nullable local,
 * ignoring names it does not recognise. It builds TextField after the closing brace and demands
 * key and validations at that point. toJson emits the same properties in a fixed order.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class WsEventDto_DeliverMessage_Payload_FormRequest_Field_TextFieldJsonAdapter(moshi: Moshi)
    : JsonAdapter<WsEventDto.DeliverMessage.Payload.FormRequest.Field.TextField>() {
  /**
   * The index of each name here must agree with the numbered branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "placeholder", "label",
      "validations")

  private val keyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  /**
   * Handles both label and placeholder, so neither is required in the input.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "placeholder")

  private val validationsAdapter: JsonAdapter<List<WsEventDto.DeliverMessage.Payload.FormRequest.Validation>>
        = moshi.adapter(Types.newParameterizedType(List::class.java,
      WsEventDto.DeliverMessage.Payload.FormRequest.Validation::class.java), emptySet(),
      "validations")

  override fun toString(): String = buildString(24 + 59) {
    append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Payload.FormRequest.Field.TextField").append(')')
  }

  override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.FormRequest.Field.TextField {
      var key: String? = null
      var placeholder: String? = null
      var label: String? = null
      var validations: List<WsEventDto.DeliverMessage.Payload.FormRequest.Validation>? = null 
    reader.beginObject()
    while (reader.hasNext()) {
      // Known names map to 0 to 3 and everything else to -1. A later duplicate replaces an earlier
      // value, so {"key":"a","key":"b"} yields key "b".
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
    // Absent required properties are reported only after the whole object has been read, because a
    // value is known to be missing only once the object has been fully read.
    return WsEventDto.DeliverMessage.Payload.FormRequest.Field.TextField(key ?: throw Util.missingProperty("key", "key", reader), placeholder, label,
        validations ?:
        throw Util.missingProperty("validations", "validations", reader))
  }

  /**
   * The value must be non-null; key, placeholder, label and validations are then written in that
   * order.
   */
  override fun toJson(writer: JsonWriter, value_: WsEventDto.DeliverMessage.Payload.FormRequest.Field.TextField?) {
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
