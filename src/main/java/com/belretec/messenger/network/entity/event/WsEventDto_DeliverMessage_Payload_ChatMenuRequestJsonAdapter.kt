/*
 * Converts a chat menu request between its JSON object and its Kotlin value with Moshi. fromJson
 * reads the object's keys in one pass. It matches each key against the options table by index and
 * keeps each value in a local nullable variable. It builds the value only after the object is
 * closed, so required fields are checked once every key has been seen. The nested content object
 * goes to the Content adapter from the same Moshi instance, and toJson writes the four keys in a
 * fixed order.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WsEventDto_DeliverMessage_Payload_ChatMenuRequestJsonAdapter(moshi: Moshi) : JsonAdapter<WsEventDto.DeliverMessage.Payload.ChatMenuRequest>() {

    // region Constants

    private val options: JsonReader.Options =  JsonReader.Options.of("message_id",
        "conversation_id",
        "content",
        "timestamp")

    // endregion

    // region Fields

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "messageId")

    private val contentAdapter: JsonAdapter<WsEventDto.DeliverMessage.Payload.ChatMenuRequest.Content> =
        moshi.adapter(WsEventDto.DeliverMessage.Payload.ChatMenuRequest.Content::class.java, emptySet(), "content")

    /**
     * The timestamp adapter is typed as nullable, so a JSON null for timestamp is stored rather
     * than rejected.
     */
    private val timestampAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "timestamp")

    // endregion

    // region Methods

    override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.ChatMenuRequest {
        var messageId: String? = null
        var conversationId: String? = null
        var content: WsEventDto.DeliverMessage.Payload.ChatMenuRequest.Content? = null
        var timestamp: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matched key, or -1 for an unknown one; if a key
            // appears twice, its later value overwrites the earlier one.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key fails at once through unexpectedNull,
                // before the check for missing keys.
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
                    // On -1 the name has not been consumed yet, so it is skipped first and then
                    // its value, whether that value is a scalar, an array or an object.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared is still null here and fails through missingProperty,
        // while timestamp simply stays null.
        return WsEventDto.DeliverMessage.Payload.ChatMenuRequest(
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

    override fun toJson(writer: JsonWriter, value: WsEventDto.DeliverMessage.Payload.ChatMenuRequest?) {
        if (value == null) {
            // This adapter only writes non-null values, so callers serializing a nullable value
            // must wrap it in nullSafe().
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
        // timestamp is written even when it is null; the writer's serializeNulls setting decides
        // whether that null pair appears in the output.
        timestampAdapter.toJson(writer, value.timestamp)
        writer.endObject()
    }

    /**
     * A capacity of 71 is the exact length of the result: 21 characters for the prefix, 49 for the
     * type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(71) {
        append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Payload.ChatMenuRequest")
            .append(')')
    }

    // endregion
}
