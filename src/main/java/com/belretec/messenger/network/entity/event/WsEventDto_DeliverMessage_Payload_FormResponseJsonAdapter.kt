/*
 * Converts FormResponse values to and from JSON objects with the keys message_id, conversation_id,
 * content and timestamp. The nested content object is handed to a Content adapter taken from
 * Moshi, which resolves to whatever adapter is registered for that type. Three fields are required
 * and non-null. timestamp is optional, so absent and null both give a null timestamp. fromJson
 * gathers the fields in any order and checks the required ones only after the object closes.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "unused", "DataClassRedundantConstructorVisibility",
    "DataClassExtractFunctionRefactoring", "RedundantSuppression", "LocalVariableName",
    "ArrayInDataClass")
public class WsEventDto_DeliverMessage_Payload_FormResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<WsEventDto.DeliverMessage.Payload.FormResponse>() {
  /**
   * The JSON keys are in snake case, while the Kotlin properties are named messageId and
   * conversationId; the error calls below pass both forms.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message_id", "conversation_id",
      "content", "timestamp")

  /**
   * This adapter is shared by message_id and conversation_id. The name "messageId" is only the
   * field label Moshi uses when it looks up the adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "messageId")

  private val contentAdapter: JsonAdapter<WsEventDto.DeliverMessage.Payload.FormResponse.Content> =
      moshi.adapter(WsEventDto.DeliverMessage.Payload.FormResponse.Content::class.java, emptySet(),
      "content")

  /**
   * Typed as String? so that fromJson can return null for a JSON null without throwing.
   */
  private val timestampAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "timestamp")

  public override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Payload.FormResponse").append(')') }

  public override fun fromJson(reader: JsonReader):
      WsEventDto.DeliverMessage.Payload.FormResponse {
    var messageId: String? = null
    var conversationId: String? = null
    var content: WsEventDto.DeliverMessage.Payload.FormResponse.Content? = null
    var timestamp: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> messageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageId",
            "message_id", reader)
        1 -> conversationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("conversationId", "conversation_id", reader)
        2 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)
        // This is the only branch with no null check: a JSON null simply leaves timestamp as null.
        3 -> timestamp = timestampAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Given {"message_id":"m1","conversation_id":"c1","content":{...}}, timestamp stays null and
    // construction succeeds. Dropping conversation_id would make this throw instead.
    return WsEventDto.DeliverMessage.Payload.FormResponse(messageId = messageId ?:
        throw Util.missingProperty("messageId", "message_id", reader), conversationId =
        conversationId ?: throw Util.missingProperty("conversationId", "conversation_id", reader),
        content = content ?: throw Util.missingProperty("content", "content", reader), timestamp =
        timestamp)
  }

  public override fun toJson(writer: JsonWriter,
      value_: WsEventDto.DeliverMessage.Payload.FormResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message_id")
    stringAdapter.toJson(writer, value_.messageId)
    writer.name("conversation_id")
    stringAdapter.toJson(writer, value_.conversationId)
    writer.name("content")
    contentAdapter.toJson(writer, value_.content)
    // The name is always written, but whether a null timestamp appears in the output depends on
    // the writer's serializeNulls setting.
    writer.name("timestamp")
    timestampAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }
}
