/*
 * Converts ConversationDto.LastMessage.Sender to and from a JSON object with a required from
 * string and an optional agent_id. fromJson fills locals while it scans the keys, then requires
 * from before it builds the Sender. toJson writes from first, then agent_id.
 */
package com.belretec.messenger.frontpage.data.entity

import com.belretec.messenger.frontpage.data.entity.ConversationDto.LastMessage
import com.belretec.messenger.frontpage.data.entity.ConversationDto.LastMessage.Sender
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConversationDto_LastMessage_SenderJsonAdapter(moshi: Moshi) :
    JsonAdapter<LastMessage.Sender>() {
  /**
   * In the selectName results, from is index 0 and agent_id is index 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("from", "agent_id")

  /**
   * Non-null adapter, so a JSON null for from is rejected below with unexpectedNull.
   */
  private val fromAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "from")
  private val agentIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "agentId")

  @Suppress("Unchecked_cast")
  override fun fromJson(reader: JsonReader): LastMessage.Sender {
    reader.beginObject()
    var from: String? = null
    var agentId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
            from = fromAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from", "from", reader)
        // agent_id may be null or absent; for example, {"from":"user"} yields agentId null.
        1 -> agentId = agentIdAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Sender(
        from = from ?: throw Util.missingProperty("from", "from", reader),
        agentId = agentId
    )
  }

  override fun toJson(writer: JsonWriter, value_: LastMessage.Sender?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("from")
    fromAdapter.toJson(writer, value_.from)
    writer.name("agent_id")
    agentIdAdapter.toJson(writer, value_.agentId)
    writer.endObject()
  }

  /**
   * 56 is 21 characters for the prefix, 34 for the type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("ConversationDto.LastMessage.Sender").append(')')
    }
}
