/*
 * Maps the CommandExecutionFailed payload between Kotlin and a JSON object with six keys. Only
 * error_code and command_id are required. They share a non-null String adapter that throws on JSON
 * null, and fromJson throws if either is absent. conversation_id, timestamp and kind share a
 * nullable String adapter. failedValidations goes through a List adapter whose element adapter
 * Moshi resolves. All four of these may be null or missing. Unlike the other keys,
 * failedValidations is read and written in camelCase.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class WsEventDto_CommandExecutionFailed_PayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<WsEventDto.CommandExecutionFailed.Payload>() {
  /**
   * Each key's position here is the index selectName returns, and the when branches in fromJson
   * depend on it. Keep the two in step when adding keys.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("conversation_id", "error_code",
      "command_id", "timestamp", "kind", "failedValidations")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "conversationId")

  private val errorCodeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "errorCode")

  /**
   * Types.newParameterizedType builds the List<FailedValidations> type so Moshi picks an adapter
   * for the element class rather than for a raw List.
   */
  private val failedValidationsAdapter: JsonAdapter<List<WsEventDto.CommandExecutionFailed.Payload.FailedValidations>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      WsEventDto.CommandExecutionFailed.Payload.FailedValidations::class.java), emptySet(),
      "failedValidations")

  override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("WsEventDto.CommandExecutionFailed.Payload").append(')')
      }

  override fun fromJson(reader: JsonReader): WsEventDto.CommandExecutionFailed.Payload {
    var conversationId: String? = null
    var errorCode: String? = null
    var commandId: String? = null
    var timestamp: String? = null
    var kind: String? = null
    var failedValidations: List<WsEventDto.CommandExecutionFailed.Payload.FailedValidations>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> conversationId = stringAdapter.fromJson(reader)
        1 -> errorCode = errorCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode",
            "error_code", reader)
        2 -> commandId = errorCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commandId",
            "command_id", reader)
        3 -> timestamp = stringAdapter.fromJson(reader)
        4 -> kind = stringAdapter.fromJson(reader)
        // There is no null check here, so an explicit null or an absent key leaves
        // failedValidations null.
        5 -> failedValidations = failedValidationsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WsEventDto.CommandExecutionFailed.Payload(
        conversationId = conversationId,
        errorCode = errorCode ?: throw Util.missingProperty("errorCode", "error_code", reader),
        commandId = commandId ?: throw Util.missingProperty("commandId", "command_id", reader),
        timestamp = timestamp,
        kind = kind,
        failedValidations = failedValidations
    )
  }

  /**
   * Keys are written in the same order as the options list. Null optional fields are written or
   * dropped according to the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: WsEventDto.CommandExecutionFailed.Payload?) {
    if (value == null) {
      throw kotlin.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("conversation_id")
    stringAdapter.toJson(writer, value.conversationId)
    writer.name("error_code")
    errorCodeAdapter.toJson(writer, value.errorCode)
    writer.name("command_id")
    errorCodeAdapter.toJson(writer, value.commandId)
    writer.name("timestamp")
    stringAdapter.toJson(writer, value.timestamp)
    writer.name("kind")
    stringAdapter.toJson(writer, value.kind)
    writer.name("failedValidations")
    failedValidationsAdapter.toJson(writer, value.failedValidations)
    writer.endObject()
  }
}
