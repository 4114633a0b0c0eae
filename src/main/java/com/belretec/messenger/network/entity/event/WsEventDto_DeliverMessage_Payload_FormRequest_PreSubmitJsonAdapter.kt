/*
 * Converts a pre-submit step, holding a single required confirmation object, between JSON and
 * PreSubmit. The confirmation adapter comes from Moshi at construction and is reused. fromJson
 * looks for the one known name, skips all others, and throws if confirmation is null or never
 * appears. toJson writes that single property.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WsEventDto_DeliverMessage_Payload_FormRequest_PreSubmitJsonAdapter(moshi: Moshi)
    : JsonAdapter<WsEventDto.DeliverMessage.Payload.FormRequest.PreSubmit>() {
  /**
   * The only known name, so selectName returns 0 for it and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("confirmation")

  private val confirmationAdapter: JsonAdapter<WsEventDto.DeliverMessage.Payload.FormRequest.PreSubmit.Confirmation>
      = moshi.adapter(WsEventDto.DeliverMessage.Payload.FormRequest.PreSubmit.Confirmation::class.java, emptySet(),
      "confirmation")

  override fun toString(): String = buildString(24 + 53) {
    append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Payload.FormRequest.PreSubmit").append(')')
  }

  override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.FormRequest.PreSubmit {
      var confirmation: WsEventDto.DeliverMessage.Payload.FormRequest.PreSubmit.Confirmation? = null 
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // A JSON null here throws unexpectedNull straight away instead of waiting for the missing
        // check.
        0 -> confirmation = this.confirmationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("confirmation", "confirmation",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {} or {"other":1} reaches this point with confirmation still null and throws
    // missingProperty.
    return WsEventDto.DeliverMessage.Payload.FormRequest.PreSubmit(confirmation ?: throw Util.missingProperty("confirmation", "confirmation", reader)
)
  }

  /**
   * Rejects a null PreSubmit; a non-null one is written as an object with just confirmation.
   */
  override fun toJson(writer: JsonWriter, value_: WsEventDto.DeliverMessage.Payload.FormRequest.PreSubmit?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") 
}
    writer.beginObject()
    writer.name("confirmation")
    this.confirmationAdapter.toJson(writer, value_.confirmation)
    writer.endObject()
  }
}
