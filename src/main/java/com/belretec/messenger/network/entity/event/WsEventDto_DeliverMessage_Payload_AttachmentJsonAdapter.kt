/*
 * Maps a JSON attachment object with message_id, conversation_id, content and timestamp keys to
 * WsEventDto.DeliverMessage.Payload.Attachment and back. fromJson gathers the values in one pass.
 * It rejects an explicit null for any of the three required keys as soon as it is read, but
 * rejects an absent required key only after the object closes; only timestamp may be null or
 * missing. The nested content object is parsed by whatever adapter Moshi gives for the Content
 * type, so any failure inside it is thrown from this call. toJson writes all four keys in a fixed
 * order.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WsEventDto_DeliverMessage_Payload_AttachmentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WsEventDto.DeliverMessage.Payload.Attachment>() {
    /**
     * Positions 0 to 3 here line up with the when branches in fromJson; reordering one without the
     * other would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message_id", "conversation_id",
        "content", "timestamp")

    // Shared by "message_id" and "conversation_id".
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "messageId")

    /**
     * The type is non-null, and fromJson refuses a null content before it can reach the
     * constructor.
     */
    private val contentAdapter: JsonAdapter<WsEventDto.DeliverMessage.Payload.Attachment.Content> =
        moshi.adapter(WsEventDto.DeliverMessage.Payload.Attachment.Content::class.java, emptySet(),
        "content")

    private val timestampAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "timestamp")

    override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.Attachment {
        var messageIdValue: String? = null
        var conversationIdValue: String? = null
        var contentValue: WsEventDto.DeliverMessage.Payload.Attachment.Content? = null
        var timestampValue: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Both ids use stringAdapter, and each branch passes its own property name and
                // JSON name to unexpectedNull, so the error names the right key.
                0 -> messageIdValue = stringAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull("messageId", "message_id", reader)
                1 -> conversationIdValue = stringAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull("conversationId", "conversation_id", reader)
                2 -> contentValue = contentAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull("content", "content", reader)
                // A null timestamp is stored as is and is never checked.
                3 -> timestampValue = timestampAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // These checks run in order, so an object that lacks both message_id and content reports
        // message_id.
        val messageId = messageIdValue ?: throw com.squareup.moshi.internal.Util.missingProperty("messageId", "message_id", reader)
        val conversationId = conversationIdValue ?: throw com.squareup.moshi.internal.Util.missingProperty("conversationId", "conversation_id", reader)
        val content = contentValue ?: throw com.squareup.moshi.internal.Util.missingProperty("content", "content", reader)

        // For example, {"message_id":"m","conversation_id":"c","content":{...}} yields an
        // Attachment whose timestamp is null.
        return WsEventDto.DeliverMessage.Payload.Attachment(messageId, conversationId, content, timestampValue)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: WsEventDto.DeliverMessage.Payload.Attachment?
    ) {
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
        writer.name("timestamp")
        timestampAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }

    /**
     * 66 = 21 + 44 + 1, the exact length of the result.
     */
    override fun toString(): String = buildString(66) {
        append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Payload.Attachment").append(')')
    }
}
