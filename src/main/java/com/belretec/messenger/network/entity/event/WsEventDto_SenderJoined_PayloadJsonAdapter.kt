/*
 * Converts the payload of a sender-joined socket event between JSON and Payload. The nested sender
 * object is passed to Moshi's adapter for Payload.Sender, and the text fields go to String
 * adapters. fromJson reads each name once into local variables and builds Payload only after the
 * object closes, so it can check required fields at that point. toJson writes every field in a
 * fixed order.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.SenderJoined.Payload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WsEventDto_SenderJoined_PayloadJsonAdapter(moshi: Moshi) : JsonAdapter<Payload>() {
    /**
     * selectName returns the position of a name in this list, so 0 is sender and 4 is timestamp;
     * the when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sender", "senderName", "avatarUrl",
            "conversation_id", "timestamp")
    private val senderAdapter: JsonAdapter<Payload.Sender> = moshi.adapter(Payload.Sender::class.java,
            emptySet(), "sender")
    /**
     * Shared by senderName, avatarUrl and timestamp, all of which accept JSON null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "senderName")
    /**
     * Kept apart from stringAdapter because a JSON null for conversation_id is rejected in
     * fromJson.
     */
    private val conversationIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "conversationId")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): Payload? {
        reader.beginObject()
        var sender: Payload.Sender? = null
        var senderName: String? = null
        var avatarUrl: String? = null
        var conversationId: String? = null
        var timestamp: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null throws at once and names both the property and the JSON
                    // key; if the key repeats, the later value overwrites the earlier one.
                    sender = senderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sender",
                            "sender", reader)
                }
                1 -> senderName = stringAdapter.fromJson(reader)
                2 -> avatarUrl = stringAdapter.fromJson(reader)
                3 -> {
                    conversationId = conversationIdAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("conversationId", "conversation_id", reader)
                }
                4 -> timestamp = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked only here, so a missing sender or conversation_id throws
        // missingProperty, while absent optional fields stay null.
        return Payload(
                sender = sender ?: throw Util.missingProperty("sender", "sender", reader),
                senderName = senderName,
                avatarUrl = avatarUrl,
                conversationId = conversationId ?: throw Util.missingProperty("conversationId",
                        "conversation_id", reader),
                timestamp = timestamp
        )
    }

    override fun toJson(writer: JsonWriter, value_: Payload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sender")
        senderAdapter.toJson(writer, value_.sender)
        writer.name("senderName")
        stringAdapter.toJson(writer, value_.senderName)
        writer.name("avatarUrl")
        stringAdapter.toJson(writer, value_.avatarUrl)
        writer.name("conversation_id")
        conversationIdAdapter.toJson(writer, value_.conversationId)
        writer.name("timestamp")
        stringAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }

    /**
     * Capacity 53 is the exact length: a 21-character prefix, a 31-character type name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("WsEventDto.SenderJoined.Payload")
        append(')')
    }
}
