/*
 * Maps the CommandExecutionFailed event to and from a JSON object with keys "id" and "payload",
 * passing each value to an adapter from the given Moshi instance. Both fields are required and
 * have no defaults, so once the object is read, fromJson always calls the constructor directly.
 * Unknown keys are skipped, and a key that appears twice keeps its last value.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class WsEventDto_CommandExecutionFailedJsonAdapter(moshi: Moshi) :
    JsonAdapter<WsEventDto.CommandExecutionFailed>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "payload")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val payloadAdapter: JsonAdapter<WsEventDto.CommandExecutionFailed.Payload> =
      moshi.adapter(WsEventDto.CommandExecutionFailed.Payload::class.java, emptySet(), "payload")

  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("WsEventDto.CommandExecutionFailed").append(')') }

  override fun fromJson(reader: JsonReader): WsEventDto.CommandExecutionFailed {
    var id: String? = null
    var payload: WsEventDto.CommandExecutionFailed.Payload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here through unexpectedNull. An absent key fails later
        // through missingProperty, so the two cases report different errors.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> payload = payloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload",
            "payload", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WsEventDto.CommandExecutionFailed(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
    )
  }

  /**
   * Writes id before payload. A null value throws instead of producing JSON null.
   */
  override fun toJson(writer: JsonWriter, value: WsEventDto.CommandExecutionFailed?) {
    if (value == null) {
      throw kotlin.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("payload")
    payloadAdapter.toJson(writer, value.payload)
    writer.endObject()
  }
}
