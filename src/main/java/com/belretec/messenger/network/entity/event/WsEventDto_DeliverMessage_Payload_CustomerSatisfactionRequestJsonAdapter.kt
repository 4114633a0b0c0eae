/*
 * Converts the customer satisfaction request payload of a delivered message between JSON and its
 * Kotlin object using Moshi. fromJson reads the keys in any order into local variables and hands
 * the nested "content" object to a Content adapter. It builds the result only after the closing
 * brace, once it knows the required keys are present. toJson writes the four keys back in a fixed
 * order. The only state is the adapters taken from the Moshi instance at construction, so one
 * instance can serve any number of calls.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WsEventDto_DeliverMessage_Payload_CustomerSatisfactionRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<WsEventDto.DeliverMessage.Payload.CustomerSatisfactionRequest>() {
    /**
     * Key order fixes the indices matched in fromJson: 0 message_id, 1 conversation_id, 2 content,
     * 3 timestamp. Reordering this list without changing the when branches would send values to
     * the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message_id", "conversation_id",
            "content", "timestamp")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "messageId")

    private val contentAdapter: JsonAdapter<WsEventDto.DeliverMessage.Payload.CustomerSatisfactionRequest.Content>
            = moshi.adapter(WsEventDto.DeliverMessage.Payload.CustomerSatisfactionRequest.Content::class.java,
            emptySet(), "content")

    /**
     * This is the same String lookup as stringAdapter, but typed nullable so that a JSON null
     * timestamp is kept as null instead of raising an error.
     */
    private val timestampAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "timestamp")

    public override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.CustomerSatisfactionRequest {
        // Locals start as null so that, after the loop, null means the key never appeared. A key
        // seen twice keeps its last value.
        var messageId: String? = null
        var conversationId: String? = null
        var content: WsEventDto.DeliverMessage.Payload.CustomerSatisfactionRequest.Content? = null
        var timestamp: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required key that is present but null fails here with both its Kotlin and JSON
                // names. This is separate from the missing-key error raised after the loop.
                0 -> messageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageId",
                    "message_id", reader)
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
        // Required keys that never appeared fail here. Only timestamp may be absent:
        // {"message_id":"a","conversation_id":"b","content":{...}} yields timestamp = null.
        return WsEventDto.DeliverMessage.Payload.CustomerSatisfactionRequest(
                messageId = messageId ?: throw Util.missingProperty("messageId", "message_id",
                    reader),
                conversationId = conversationId ?: throw Util.missingProperty("conversationId",
                    "conversation_id", reader),
                content = content ?: throw Util.missingProperty("content", "content", reader),
                timestamp = timestamp
        )
    }

    public override fun toJson(writer: JsonWriter, value_: WsEventDto.DeliverMessage.Payload.CustomerSatisfactionRequest?) {
        // A null top-level value is refused. Callers that need to write null must wrap the adapter
        // with nullSafe().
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
            "GeneratedJsonAdapter(WsEventDto.DeliverMessage.Payload.CustomerSatisfactionRequest)"
}
