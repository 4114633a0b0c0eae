/*
 * Reads and writes ConversationDto.LastMessage as a JSON object with the keys id, type, sender and
 * payload, all of them required. Strings go through Moshi's String adapter. Sender and payload go
 * to the adapters Moshi resolves for those types, so the nested objects are parsed recursively
 * inside this loop. fromJson accepts the keys in any order and skips unknown ones, and toJson
 * writes the four keys in declaration order.
 */
package com.belretec.messenger.frontpage.data.entity

import com.belretec.messenger.frontpage.data.entity.ConversationDto.LastMessage
import com.belretec.messenger.frontpage.data.entity.ConversationDto.LastMessage.Payload
import com.belretec.messenger.frontpage.data.entity.ConversationDto.LastMessage.Sender
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConversationDto_LastMessageJsonAdapter(moshi: Moshi) : JsonAdapter<LastMessage>() {
  /**
   * The index order here must match the when branches below: id is 0, type 1, sender 2 and payload
   * 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "sender",
      "payload")

  /**
   * Shared by id and type, since both are plain strings.
   */
  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")
  /**
   * Resolved once at construction, so every LastMessage this instance decodes reuses the same
   * nested adapters.
   */
  private val senderAdapter: JsonAdapter<Sender> = moshi.adapter(Sender::class.java, emptySet(),
      "sender")
  private val payloadAdapter: JsonAdapter<Payload> = moshi.adapter(Payload::class.java,
      emptySet(), "payload")

  @Suppress("Unchecked_cast")
  override fun fromJson(reader: JsonReader): LastMessage {
    reader.beginObject()
    var id: String? = null
    var type: String? = null
    var sender: Sender? = null
    var payload: Payload? = null
    while (reader.hasNext()) {
      // selectName consumes the key only when it matches. On -1 the key is still pending, which is
      // why the fallback calls skipName before skipValue.
      when (reader.selectName(options)) {
        0 ->
            id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 ->
            type = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        2 ->
            sender = senderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sender", "sender",
                reader)
        3 ->
            payload = payloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload",
                "payload", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each required field fails with missingProperty if its key never appeared. For example,
    // {"id":"1","type":"text","sender":{...}} with no payload throws here and names payload.
    return LastMessage(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        sender = sender ?: throw Util.missingProperty("sender", "sender", reader),
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LastMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("type")
    idAdapter.toJson(writer, value_.type)
    writer.name("sender")
    senderAdapter.toJson(writer, value_.sender)
    writer.name("payload")
    payloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }

  /**
   * 49 is 21 characters for "GeneratedJsonAdapter(", 27 for the type name and 1 for ")".
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ConversationDto.LastMessage").append(')')
    }
}
