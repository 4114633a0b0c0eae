/*
 * Converts a select form field between a JSON object and the Select value using Moshi. The nested
 * adapters are looked up once, when this adapter is built, and then reused for every read and
 * write. fromJson reads the object's names one at a time and matches each against the options
 * table. It keeps the values in local nullable slots and builds Select only after endObject. At
 * that point key, validations and options must be present, while placeholder and label may be
 * missing. toJson writes the same five names back in a fixed order.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class WsEventDto_DeliverMessage_Payload_FormRequest_Field_SelectJsonAdapter(moshi: Moshi) :
  JsonAdapter<WsEventDto.DeliverMessage.Payload.FormRequest.Field.Select>() {
  /**
   * The position of each name here (0 to 4) is the number matched in fromJson's when branches, so
   * reordering these names requires renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "placeholder", "label",
      "validations", "options")

  private val keyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  /**
   * One nullable adapter serves both placeholder and label, so either may be JSON null or absent
   * without failing.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "placeholder")

  private val validationsAdapter: JsonAdapter<List<WsEventDto.DeliverMessage.Payload.FormRequest.Validation>>
        = moshi.adapter(Types.newParameterizedType(List::class.java,
      WsEventDto.DeliverMessage.Payload.FormRequest.Validation::class.java), emptySet(),
      "validations")

  private val optionsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, String::class.java), emptySet(), "options")

  override fun toString(): String = buildString(24 + 56) {
    append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Payload.FormRequest.Field.Select").append(')')
  }

  override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.FormRequest.Field.Select {
    var key: String? = null
    var placeholder: String? = null
    var label: String? = null
    var validations: List<WsEventDto.DeliverMessage.Payload.FormRequest.Validation>? = null 
        var options: List<String>? = null 

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of a known name or -1 for any other name; a name that appears
      // twice simply overwrites the earlier value.
      when (reader.selectName(this.options)) {
        0 -> key = this.keyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
              reader)
        1 -> placeholder = this.stringAdapter.fromJson(reader)
        2 -> label = this.stringAdapter.fromJson(reader)
        3 -> validations = this.validationsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("validations", "validations", reader)
        4 -> options = this.optionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("options_",
            "options", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required properties are checked only here, after the whole object has been consumed. For
    // example, {"key":"k","options":[],"extra":1} skips extra and then throws because validations
    // is absent.
    return WsEventDto.DeliverMessage.Payload.FormRequest.Field.Select(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        placeholder = placeholder,
        label = label,
        validations = validations ?: throw Util.missingProperty("validations", "validations",
            reader),
        options = options ?: throw Util.missingProperty("options_", "options", reader)
    )
  }

  /**
   * A null value is rejected here, so callers that need null must wrap this adapter with nullSafe;
   * otherwise all five names are emitted in declaration order.
   */
  override fun toJson(writer: JsonWriter, value_: WsEventDto.DeliverMessage.Payload.FormRequest.Field.Select?) {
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
    writer.name("options")
    this.optionsAdapter.toJson(writer, value_.options)
    writer.endObject()
  }
}
