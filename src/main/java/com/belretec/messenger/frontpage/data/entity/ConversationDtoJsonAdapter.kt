/*
 * Reads and writes ConversationDto as JSON with Moshi. Keys are matched by index against a fixed
 * options table, and each value is handed to a per-type adapter obtained from the Moshi instance.
 * fromJson gathers values into nullable locals and skips unknown keys. It builds the DTO only
 * after the object closes, so required fields are checked once every key has been seen. toJson
 * names all five keys in a fixed order.
 */
package com.belretec.messenger.frontpage.data.entity

import com.belretec.messenger.network.entity.event.WsEventDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ConversationDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConversationDto>() {
  /**
   * The order matters: selectName returns the matched key's position, so conversation_id is 0 and
   * last_message is 4, and the when branches in fromJson rely on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("conversation_id",
      "unseen_messages_count", "org_name", "agent", "last_message")

  /**
   * Shared by both string fields, id and organizationName.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "unseenMessagesCount")

  private val agentAdapter: JsonAdapter<ConversationDto.Agent?> = moshi.adapter(ConversationDto.Agent::class.java,
      emptySet(), "agent")

  private val lastMessageAdapter: JsonAdapter<WsEventDto.DeliverMessage?> =
      moshi.adapter(WsEventDto.DeliverMessage::class.java, emptySet(), "lastMessage")

  public override fun fromJson(reader: JsonReader): ConversationDto {
    var id: String? = null
    // Nullable so that a key that never appeared can be told apart from a real count of 0.
    var unseenMessagesCount: Int? = null
    var organizationName: String? = null
    var agent: ConversationDto.Agent? = null
    var lastMessage: WsEventDto.DeliverMessage? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required key fails here with unexpectedNull, while an absent
        // key fails later with missingProperty. If a key repeats, the later value overwrites the
        // earlier one.
        0 ->
            id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                "conversation_id", reader)
        1 ->
            unseenMessagesCount = intAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("unseenMessagesCount", "unseen_messages_count", reader)
        2 ->
            organizationName = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("organizationName", "org_name", reader)
        // Optional fields accept null directly and are never checked afterwards.
        3 ->
            agent = agentAdapter.fromJson(reader)
        4 ->
            lastMessage = lastMessageAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace before the required fields are validated and the DTO is built.
    reader.endObject()
    // For example, {"conversation_id":"c1","org_name":"X"} throws missingProperty for
    // unseenMessagesCount.
    return ConversationDto(
        id = id ?: throw Util.missingProperty("id", "conversation_id", reader),
        unseenMessagesCount = unseenMessagesCount ?:
            throw Util.missingProperty("unseenMessagesCount", "unseen_messages_count", reader),
        organizationName = organizationName ?:
            throw Util.missingProperty("organizationName", "org_name", reader),
        agent = agent,
        lastMessage = lastMessage
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ConversationDto?) {
    // A null root value is rejected, so nullable output needs the nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("conversation_id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("unseen_messages_count")
    intAdapter.toJson(writer, value_.unseenMessagesCount)
    writer.name("org_name")
    stringAdapter.toJson(writer, value_.organizationName)
    writer.name("agent")
    agentAdapter.toJson(writer, value_.agent)
    writer.name("last_message")
    lastMessageAdapter.toJson(writer, value_.lastMessage)
    writer.endObject()
  }

  /**
   * The capacity 37 is the exact length of "GeneratedJsonAdapter(ConversationDto)": 21 + 15 + 1
   * characters.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ConversationDto").append(')') }
}
