/*
 * Converts the text payload of a delivered-message event between JSON and `Text` using Moshi.
 * `fromJson` reads the object in one pass, storing each known key in a local variable, handing the
 * nested `content` object to `contentAdapter`, and skipping unknown keys. After the loop it
 * requires `message_id`, `conversation_id` and `content` before building `Text`. `toJson` writes
 * all four keys in a fixed order. The helper adapters are fetched once from the `Moshi` instance
 * at construction and reused for every call.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.Text
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.Text.Content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WsEventDto_DeliverMessage_Payload_TextJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeliverMessage.Payload.Text>() {
    /**
     * The position of each name here is the index `selectName` returns, so 0 is `message_id` and 3
     * is `timestamp`; reordering these names means renumbering the `when` branches in `fromJson`.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("message_id", "conversation_id", "content", "timestamp")

    /**
     * Shared by `message_id` and `conversation_id`. Its type is non-null, so a JSON null for
     * either key is rejected with `unexpectedNull` rather than stored.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "messageId",
    )

    private val contentAdapter: JsonAdapter<DeliverMessage.Payload.Text.Content> =
        moshi.adapter(Content::class.java, emptySet(), "content")

    /**
     * Declared nullable, so a JSON null timestamp is accepted and kept as null.
     */
    private val timestampAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "timestamp",
    )

    /**
     * If a key appears twice, the later value overwrites the earlier one. An absent `timestamp`
     * stays null, while the three required fields are checked only after the object closes.
     */
    override fun fromJson(reader: JsonReader): DeliverMessage.Payload.Text {
        var messageId: String? = null
        var conversationId: String? = null
        var content: Content? = null
        var timestamp: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> messageId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("messageId", "message_id", reader)

                1 -> conversationId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("conversationId", "conversation_id", reader)

                2 -> content = contentAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("content", "content", reader)

                3 -> timestamp = timestampAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared throws `missingProperty`, naming both the Kotlin
        // property and the JSON key. For example, `{"message_id":"m","content":{...}}` fails on
        // `conversationId`.
        return Text(
            messageId = messageId ?: throw Util.missingProperty("messageId", "message_id", reader),
            conversationId = conversationId
                ?: throw Util.missingProperty("conversationId", "conversation_id", reader),
            content = content ?: throw Util.missingProperty("content", "content", reader),
            timestamp = timestamp,
        )
    }

    /**
     * A null `Text` cannot be written directly; callers that need null support wrap this adapter
     * with `nullSafe()`.
     */
    override fun toJson(writer: JsonWriter, value_: Text?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        value_.let {
            writer.beginObject()
            writer.name("message_id")
            stringAdapter.toJson(writer, it.messageId)
            writer.name("conversation_id")
            stringAdapter.toJson(writer, it.conversationId)
            writer.name("content")
            contentAdapter.toJson(writer, it.content)
            // A null timestamp is passed to the nullable adapter, which emits JSON null, or drops
            // the pair when the writer does not serialize nulls.
            writer.name("timestamp")
            timestampAdapter.toJson(writer, it.timestamp)
            writer.endObject()
        }
    }

    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Payload.Text").append(')')
    }
}
