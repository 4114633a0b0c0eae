/*
 * Converts the EndConversation payload to and from a JSON object whose snake_case
 * "conversation_id" key feeds conversationId and whose optional "timestamp" key feeds timestamp.
 * Reading skips unknown keys and requires conversation_id to be present and non-null, while
 * timestamp may be absent or null; writing always emits both keys.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class WsEventDto_EndConversation_PayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<WsEventDto.EndConversation.Payload>() {
    private val options: JsonReader.Options

    private val conversationIdAdapter: JsonAdapter<String>

    /**
     * Declared String? so a JSON null timestamp yields null instead of an error.
     */
    private val timestampAdapter: JsonAdapter<String?>

    init {
        // selectName index 0 is "conversation_id" and 1 is "timestamp"; the JSON names differ from
        // the property names that appear in error messages.
        this.options = JsonReader.Options.of("conversation_id", "timestamp")
        this.conversationIdAdapter =
            moshi.adapter(
                String::class.java, emptySet(),
                "conversationId"
            )
        this.timestampAdapter =
            moshi.adapter(
                String::class.java, emptySet(),
                "timestamp"
            )
    }

    override fun fromJson(reader: JsonReader): WsEventDto.EndConversation.Payload {
        var conversationId: String? = null
        var timestamp: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    conversationId = conversationIdAdapter.fromJson(reader)
                    // An explicit null is reported here by unexpectedNull, and an absent key after
                    // the loop by missingProperty.
                    if (conversationId == null) {
                        throw Util.unexpectedNull(
                            "conversationId",
                            "conversation_id", reader
                        )
                    }
                }
                // No null check: an absent timestamp and a null timestamp both reach the
                // constructor as null.
                1 -> timestamp = timestampAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        if (conversationId == null) {
            throw Util.missingProperty(
                "conversationId",
                "conversation_id", reader
            )
        }
        return WsEventDto.EndConversation.Payload(conversationId, timestamp)
    }

    override fun toJson(writer: JsonWriter, value_: WsEventDto.EndConversation.Payload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("conversation_id")
        conversationIdAdapter.toJson(
            writer,
            value_.conversationId
        )
        // A null timestamp is passed to the writer, which emits or drops it according to its
        // serializeNulls setting.
        writer.name("timestamp")
        timestampAdapter.toJson(
            writer,
            value_.timestamp
        )
        writer.endObject()
    }

    override fun toString(): String {
        // 56 = 21 for the prefix + 34 for the type name + 1 for the closing parenthesis.
        val sb: StringBuilder = StringBuilder(56)
        sb.append("GeneratedJsonAdapter(")
            .append("WsEventDto.EndConversation.Payload")
        sb.append(')')
        return sb.toString()
    }
}
