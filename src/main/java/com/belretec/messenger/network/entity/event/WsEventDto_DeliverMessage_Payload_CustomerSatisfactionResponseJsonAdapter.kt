/*
 * Converts the customer satisfaction response payload of a delivered message between JSON and its
 * Kotlin object. It has the same shape as the request payload: message_id and conversation_id
 * strings, a nested content object, and an optional timestamp. fromJson gathers the keys in any
 * order, delegates the content object to a Content adapter, and checks for required keys only
 * after the object closes. toJson writes the four keys in a fixed order, using the same names
 * fromJson reads.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WsEventDto_DeliverMessage_Payload_CustomerSatisfactionResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<WsEventDto.DeliverMessage.Payload.CustomerSatisfactionResponse>() {
    /**
     * Positions 0 to 3 here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message_id", "conversation_id",
            "content", "timestamp")

    /**
     * Shared by message_id and conversation_id. Both are required, so a null from this adapter is
     * turned into an error at each call site.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "messageId")

    private val contentAdapter: JsonAdapter<WsEventDto.DeliverMessage.Payload.CustomerSatisfactionResponse.Content>
            = moshi.adapter(WsEventDto.DeliverMessage.Payload.CustomerSatisfactionResponse.Content::class.java,
            emptySet(), "content")

    /**
     * Nullable view of the String adapter, so a JSON null or absent timestamp becomes null instead
     * of failing.
     */
    private val timestampAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "timestamp")

    public override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.CustomerSatisfactionResponse {
        // A null after the loop means the key never appeared. Repeated keys overwrite earlier
        // values.
        var messageId: String? = null
        var conversationId: String? = null
        var content: WsEventDto.DeliverMessage.Payload.CustomerSatisfactionResponse.Content? = null
        var timestamp: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> messageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageId",
                    "message_id", reader)
                // A present but null conversation_id is rejected here. A missing one is rejected
                // only when the object is built.
                1 -> conversationId = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("conversationId", "conversation_id", reader)
                2 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                    "content", reader)
                3 -> timestamp = timestampAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only messageId, conversationId and content are enforced. For example,
        // {"message_id":"m","conversation_id":"c","content":{...}} builds successfully with
        // timestamp = null.
        return WsEventDto.DeliverMessage.Payload.CustomerSatisfactionResponse(
                messageId = messageId ?: throw Util.missingProperty("messageId", "message_id",
                    reader),
                conversationId = conversationId ?: throw Util.missingProperty("conversationId",
                    "conversation_id", reader),
                content = content ?: throw Util.missingProperty("content", "content", reader),
                timestamp = timestamp
        )
    }

    public override fun toJson(writer: JsonWriter, value_: WsEventDto.DeliverMessage.Payload.CustomerSatisfactionResponse?) {
        // A null response value cannot be written directly. nullSafe() is required for that.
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

    public override fun toString(): String =
            "GeneratedJsonAdapter(WsEventDto.DeliverMessage.Payload.CustomerSatisfactionResponse)"
}
