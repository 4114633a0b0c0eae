/*
 * Maps a JSON object with the snake_case keys "conversation_id" and "timestamp" to
 * ConversationEnded.Payload and back. conversationId is required and non-null. timestamp is
 * optional and nullable, so it has its own nullable-typed adapter and no null or missing checks on
 * either read or write.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WsEventDto_ConversationEnded_PayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<WsEventDto.ConversationEnded.Payload>() {
    /**
     * The options hold the JSON key spellings. The Kotlin names conversationId and timestamp
     * appear only in error messages.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("conversation_id", "timestamp")

    private val conversationIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "conversationId")

    private val timestampAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "timestamp")

    /**
     * 58 = 21 prefix characters + 36 for the type name + 1 closing parenthesis.
     */
    public override fun toString(): String = buildString(58) {
            append("GeneratedJsonAdapter(").append("WsEventDto.ConversationEnded.Payload").append(')') }

    public override fun fromJson(reader: JsonReader): WsEventDto.ConversationEnded.Payload = reader.run {
        var conversationId: String? = null
        var timestamp: String? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                // unexpectedNull receives both names so its error can show the property
                // conversationId and the JSON key conversation_id.
                0 -> conversationId = conversationIdAdapter.fromJson(this) ?:
                        throw Util.unexpectedNull("conversationId", "conversation_id", this)
                // An explicit null and a missing key both leave timestamp null, and the payload is
                // still built.
                1 -> timestamp = timestampAdapter.fromJson(this)
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        return@run WsEventDto.ConversationEnded.Payload(
            conversationId = conversationId ?: throw Util.missingProperty("conversationId",
                    "conversation_id", this),
            timestamp = timestamp
        )
    }

    public override fun toJson(writer: JsonWriter, value_: WsEventDto.ConversationEnded.Payload?): Unit = writer.run {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        // The snake_case key is written so that output read back by fromJson maps to the same
        // field.
        name("conversation_id")
        conversationIdAdapter.toJson(this, value_.conversationId)
        name("timestamp")
        timestampAdapter.toJson(this, value_.timestamp)
        endObject()
    }
}
