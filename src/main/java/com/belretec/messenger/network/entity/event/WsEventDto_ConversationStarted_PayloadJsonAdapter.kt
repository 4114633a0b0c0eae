/*
 * Turns a JSON object with conversation_id, org_name and timestamp keys into a
 * WsEventDto.ConversationStarted.Payload, and turns a payload back into that object. fromJson
 * walks the object once, matches each key against options by index and keeps each value in a
 * local. After endObject it checks the two required strings and then calls the constructor. toJson
 * writes the same three keys in a fixed order through the same delegate adapters, so a payload
 * that is read and written again keeps its key names.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WsEventDto_ConversationStarted_PayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WsEventDto.ConversationStarted.Payload>() {
    /**
     * selectName returns a key's position in this list, so this order must match the 0, 1 and 2
     * branches in fromJson; any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("conversation_id", "org_name",
        "timestamp")

    // Shared by "conversation_id" and "org_name".
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "conversationId")

    /**
     * This adapter is nullable because timestamp may be null or absent, and nothing ever checks
     * its value.
     */
    private val timestampAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "timestamp")

    override fun fromJson(reader: JsonReader): WsEventDto.ConversationStarted.Payload {
        var conversationIdValue: String? = null
        var organizationNameValue: String? = null
        var timestampValue: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here with unexpectedNull, while a key that never
                // appears is caught only after the loop by missingProperty.
                0 -> conversationIdValue = stringAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull("conversationId", "conversation_id", reader)
                1 -> organizationNameValue = stringAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull("organizationName", "org_name", reader)
                2 -> timestampValue = timestampAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required checks run only after endObject, so key order in the input does not matter, and
        // a repeated key keeps its last value.
        val conversationId = conversationIdValue ?: throw com.squareup.moshi.internal.Util.missingProperty("conversationId", "conversation_id", reader)
        // For example, {"conversation_id":"c1","timestamp":null} passes the loop and the line
        // above but fails here for org_name, while its null timestamp is accepted.
        val organizationName = organizationNameValue ?: throw com.squareup.moshi.internal.Util.missingProperty("organizationName", "org_name", reader)

        return WsEventDto.ConversationStarted.Payload(conversationId, organizationName, timestampValue)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: WsEventDto.ConversationStarted.Payload?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("conversation_id")
        stringAdapter.toJson(writer, value_.conversationId)
        writer.name("org_name")
        stringAdapter.toJson(writer, value_.organizationName)
        // A null timestamp is handed to the delegate unchanged, so what appears in the output
        // follows how the writer treats null.
        writer.name("timestamp")
        timestampAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }

    /**
     * The capacity of 60 is exactly the result's length: 21 for the prefix, 38 for the type name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("WsEventDto.ConversationStarted.Payload").append(')')
    }
}
