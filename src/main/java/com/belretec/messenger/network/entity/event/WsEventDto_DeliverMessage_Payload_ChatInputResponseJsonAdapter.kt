/*
 * Maps a chat input response between its JSON object and the ChatInputResponse model, using the
 * same key layout as the request: message_id, conversation_id, content and timestamp. fromJson
 * collects values into nullable slots while it iterates over the keys. It rejects explicit nulls
 * on required keys as it reads them and rejects missing required keys after the object ends. Here
 * the content field is the nested Content type of the response, and its adapter is resolved from
 * Moshi at construction. toJson emits every key, writing timestamp even when it is null.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.ChatInputResponse
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.ChatInputResponse.Content
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

public class WsEventDto_DeliverMessage_Payload_ChatInputResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ChatInputResponse>() {
    /**
     * The when branches use these indexes (0 message_id, 1 conversation_id, 2 content, 3
     * timestamp), so the list and the branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message_id", "conversation_id", "content", "timestamp")

    /**
     * conversation_id is also read and written through this non-null String adapter.
     */
    private val messageIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "messageId")

    private val contentAdapter: JsonAdapter<Content> = moshi.adapter(Content::class.java, emptySet(),
        "content")

    /**
     * Nullable, because timestamp is optional in this payload.
     */
    private val timestampAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "timestamp")

    @Throws(IOException::class)
    public override fun fromJson(reader: JsonReader): ChatInputResponse {
        var _reader: JsonReader = reader
        _reader.beginObject()
        var messageId: String? = null
        var conversationId: String? = null
        var content: Content? = null
        var timestamp: String? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                // Each required branch uses an elvis throw, so null never reaches a non-null slot.
                0 -> messageId = messageIdAdapter.fromJson(_reader) ?:
                        throw Util.unexpectedNull("messageId", "message_id", _reader)
                1 -> conversationId = messageIdAdapter.fromJson(_reader) ?:
                        throw Util.unexpectedNull("conversationId", "conversation_id", _reader)
                2 -> content = contentAdapter.fromJson(_reader) ?:
                        throw Util.unexpectedNull("content", "content", _reader)
                // Optional: a null or absent timestamp is stored as null without complaint.
                3 -> timestamp = timestampAdapter.fromJson(_reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    // Unknown keys are consumed together with their full value, so extra server
                    // fields do not break parsing.
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // For example, input with no content key completes the loop and then throws
        // missingProperty("content", "content") here.
        return ChatInputResponse(
                messageId = messageId ?: throw Util.missingProperty("messageId", "message_id", _reader),
                conversationId = conversationId ?: throw Util.missingProperty("conversationId",
                "conversation_id", _reader),
                content = content ?: throw Util.missingProperty("content", "content", _reader),
                timestamp = timestamp
        )
    }

    @Throws(IOException::class)
    public override fun toJson(writer: JsonWriter, value: ChatInputResponse?) {
        // Non-null contract: a null model raises NullPointerException unless the adapter is
        // wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message_id")
        messageIdAdapter.toJson(writer, value.messageId)
        writer.name("conversation_id")
        messageIdAdapter.toJson(writer, value.conversationId)
        writer.name("content")
        // Writing content is delegated to the nested adapter, which defines the inner object's
        // shape.
        contentAdapter.toJson(writer, value.content)
        writer.name("timestamp")
        timestampAdapter.toJson(writer, value.timestamp)
        writer.endObject()
    }

    /**
     * 73 = 21 prefix characters + 51 for the type name + 1 closing parenthesis.
     */
    public override fun toString(): String = buildString(73) {
        append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Payload.ChatInputResponse")
                .append(')')
    }
}
