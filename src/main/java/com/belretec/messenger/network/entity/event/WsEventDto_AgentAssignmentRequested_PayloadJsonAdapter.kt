/*
 * Converts the AgentAssignmentRequested event's payload between JSON and objects, with a required
 * "conversation_id" string and an optional "timestamp" string. Reading fills both from any key
 * order, skips unknown keys and then calls the constructor directly. Writing emits conversation_id
 * then timestamp.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WsEventDto_AgentAssignmentRequested_PayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WsEventDto.AgentAssignmentRequested.Payload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("conversation_id", "timestamp")

    private val conversationIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "conversationId")

    /**
     * Accepts JSON null, so a null "timestamp" is stored as null instead of failing.
     */
    private val timestampAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "timestamp")

    /**
     * 65 is the exact length: 21 + 43 for the class name + 1.
     */
    override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter(").append("WsEventDto.AgentAssignmentRequested.Payload").append(')')
    }

    override fun fromJson(reader: JsonReader): WsEventDto.AgentAssignmentRequested.Payload {
        var conversationId: String? = null
        var timestamp: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Null here throws unexpectedNull at once; an absent "conversation_id" is only
                // caught later by missingProperty.
                0 -> conversationId =
                        conversationIdAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("conversationId", "conversation_id", reader)
                1 -> timestamp = timestampAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"conversation_id":"c"} yields a payload with timestamp null, while
        // {"timestamp":"t"} throws missingProperty for conversationId.
        return WsEventDto.AgentAssignmentRequested.Payload(
            conversationId = conversationId ?: throw Util.missingProperty("conversationId",
                "conversation_id", reader),
            timestamp = timestamp
        )
    }

    /**
     * Refuses a null payload; timestamp is still passed to its nullable adapter when it is null.
     */
    override fun toJson(writer: JsonWriter,
            value_: WsEventDto.AgentAssignmentRequested.Payload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("conversation_id")
        conversationIdAdapter.toJson(writer, value_.conversationId)
        writer.name("timestamp")
        timestampAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }
}
