/*
 * Converts a chat input request between its JSON object and the ChatInputRequest model. fromJson
 * walks the object's keys, matches each against a fixed name table, and hands the value to a child
 * adapter that Moshi supplies when this adapter is built; toJson writes the same four keys back in
 * a fixed order. message_id, conversation_id and content must be present and non-null, while
 * timestamp may be missing or null. The nested content object is parsed by whichever adapter Moshi
 * has for the Content type.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.ChatInputRequest
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.ChatInputRequest.Content
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

public class WsEventDto_DeliverMessage_Payload_ChatInputRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ChatInputRequest>() {
    /**
     * selectName returns a position in this list, so 0 is message_id, 1 conversation_id, 2 content
     * and 3 timestamp; the when branches below depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message_id", "conversation_id", "content", "timestamp")

    /**
     * One non-null String adapter serves both message_id and conversation_id.
     */
    private val messageIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "messageId")

    private val contentAdapter: JsonAdapter<Content> = moshi.adapter(Content::class.java, emptySet(),
        "content")

    /**
     * Typed nullable so that a JSON null timestamp is kept as null instead of raising an error.
     */
    private val timestampAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "timestamp")

    @Throws(IOException::class)
    public override fun fromJson(reader: JsonReader): ChatInputRequest {
        var _reader: JsonReader = reader
        _reader.beginObject()
        // Each slot starts null, so a slot still null after the loop means its key never appeared;
        // if a key repeats, the later value overwrites the earlier one.
        var messageId: String? = null
        var conversationId: String? = null
        var content: Content? = null
        var timestamp: String? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                // A key that is present but set to JSON null fails here, and the error names both
                // the property and the JSON key.
                0 -> messageId = messageIdAdapter.fromJson(_reader) ?:
                        throw Util.unexpectedNull("messageId", "message_id", _reader)
                1 -> conversationId = messageIdAdapter.fromJson(_reader) ?:
                        throw Util.unexpectedNull("conversationId", "conversation_id", _reader)
                2 -> content = contentAdapter.fromJson(_reader) ?:
                        throw Util.unexpectedNull("content", "content", _reader)
                // There is no null check, so an absent timestamp and an explicit null both end up
                // null.
                3 -> timestamp = timestampAdapter.fromJson(_reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    // skipValue consumes the whole value, nested objects and arrays included, so
                    // the reader lands on the next key.
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // Required fields are checked only after the object is closed, so
        // {"message_id":"a","content":{}} reaches this point and then fails with missingProperty
        // for conversationId.
        return ChatInputRequest(
                messageId = messageId ?: throw Util.missingProperty("messageId", "message_id", _reader),
                conversationId = conversationId ?: throw Util.missingProperty("conversationId",
                "conversation_id", _reader),
                content = content ?: throw Util.missingProperty("content", "content", _reader),
                timestamp = timestamp
        )
    }

    @Throws(IOException::class)
    public override fun toJson(writer: JsonWriter, value: ChatInputRequest?) {
        // A null model is rejected instead of being written as JSON null; callers that need nulls
        // wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message_id")
        messageIdAdapter.toJson(writer, value.messageId)
        writer.name("conversation_id")
        messageIdAdapter.toJson(writer, value.conversationId)
        writer.name("content")
        contentAdapter.toJson(writer, value.content)
        // The timestamp goes through the nullable adapter, so a null timestamp does not throw.
        writer.name("timestamp")
        timestampAdapter.toJson(writer, value.timestamp)
        writer.endObject()
    }

    /**
     * The capacity of 72 matches the exact length: 21 characters of prefix, 50 of type name and 1
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(72) {
        append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Payload.ChatInputRequest")
                .append(')')
    }
}
