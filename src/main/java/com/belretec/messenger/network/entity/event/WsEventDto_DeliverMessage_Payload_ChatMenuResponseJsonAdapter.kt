/*
 * Converts a chat menu response between JSON and its Kotlin value with Moshi. It reads and writes
 * the same four keys as the request adapter and differs only in that its content is decoded and
 * encoded by the ChatMenuResponse.Content adapter. fromJson stores each key in a local variable
 * during one pass and checks the required ones after endObject, and toJson writes the keys in a
 * fixed order.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WsEventDto_DeliverMessage_Payload_ChatMenuResponseJsonAdapter(moshi: Moshi) : JsonAdapter<WsEventDto.DeliverMessage.Payload.ChatMenuResponse>() {

    // region Constants

    private val options: JsonReader.Options =  JsonReader.Options.of("message_id",
        "conversation_id",
        "content",
        "timestamp")

    // endregion

    // region Fields

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "messageId")

    private val contentAdapter: JsonAdapter<WsEventDto.DeliverMessage.Payload.ChatMenuResponse.Content> =
        moshi.adapter(WsEventDto.DeliverMessage.Payload.ChatMenuResponse.Content::class.java, emptySet(), "content")

    /**
     * The timestamp adapter is nullable, so a timestamp sent as JSON null is kept as null instead
     * of failing.
     */
    private val timestampAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "timestamp")

    // endregion

    // region Methods

    override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.ChatMenuResponse {
        var messageId: String? = null
        var conversationId: String? = null
        var content: WsEventDto.DeliverMessage.Payload.ChatMenuResponse.Content? = null
        var timestamp: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key yields -1, and a duplicate key overwrites the value read before it.
            when (reader.selectName(options)) {
                // A null for message_id, conversation_id or content throws unexpectedNull while
                // the key is being read.
                0 -> messageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageId",
                    "message_id",
                    reader)

                1 -> conversationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("conversationId",
                    "conversation_id",
                    reader)

                2 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                    "content",
                    reader)

                3 -> timestamp = timestampAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name is skipped before its value because selectName leaves an unmatched
                    // name unread.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // missingProperty reports any required key that was never seen; an absent timestamp is
        // allowed and stays null.
        return WsEventDto.DeliverMessage.Payload.ChatMenuResponse(
            messageId = messageId ?: throw Util.missingProperty("messageId",
                "message_id",
                reader),
            conversationId = conversationId ?: throw Util.missingProperty("conversationId",
                "conversation_id",
                reader),
            content = content ?: throw Util.missingProperty("content", "content", reader),
            timestamp = timestamp
        )
    }

    override fun toJson(writer: JsonWriter, value: WsEventDto.DeliverMessage.Payload.ChatMenuResponse?) {
        // A null response cannot be written directly, so it must go through nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message_id")
        stringAdapter.toJson(writer, value.messageId)
        writer.name("conversation_id")
        stringAdapter.toJson(writer, value.conversationId)
        writer.name("content")
        contentAdapter.toJson(writer, value.content)
        writer.name("timestamp")
        // A null timestamp is still passed to the writer, and whether the pair is emitted follows
        // its serializeNulls setting.
        timestampAdapter.toJson(writer, value.timestamp)
        writer.endObject()
    }

    /**
     * The capacity of 72 is 21 for the prefix, 50 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(72) {
        append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Payload.ChatMenuResponse")
            .append(')')
    }

    // endregion
}
