/*
 * Converts the payload of a start-conversation event between JSON and Payload. origin is required,
 * while language and timestamp may be null or absent. fromJson gathers values in local variables
 * and builds Payload after endObject, and toJson writes the three keys in a fixed order.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.StartConversation.Payload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WsEventDto_StartConversation_PayloadJsonAdapter(moshi: Moshi) :
        JsonAdapter<Payload>() {
    /**
     * Index order matters: selectName returns 0 for origin, 1 for language and 2 for timestamp,
     * matching the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("origin", "language", "timestamp")
    private val originAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "origin")
    /**
     * Used for both language and timestamp; origin has its own adapter so that a null for it can
     * be rejected.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "language")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): Payload? {
        reader.beginObject()
        var origin: String? = null
        var language: String? = null
        var timestamp: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for origin throws unexpectedNull right away instead of
                    // being stored.
                    origin = originAdapter.fromJson(reader) ?: throw Util.unexpectedNull("origin",
                            "origin", reader)
                }
                1 -> language = stringAdapter.fromJson(reader)
                2 -> timestamp = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its whole value are consumed, so the reader stays aligned
                    // on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no origin key, such as {"language":"en"}, throws missingProperty here
        // after the object is fully read.
        return Payload(
                origin = origin ?: throw Util.missingProperty("origin", "origin", reader),
                language = language,
                timestamp = timestamp
        )
    }

    override fun toJson(writer: JsonWriter, value_: Payload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("origin")
        originAdapter.toJson(writer, value_.origin)
        writer.name("language")
        stringAdapter.toJson(writer, value_.language)
        writer.name("timestamp")
        stringAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }

    /**
     * 58 is the exact length: 21 + 36 + 1 characters.
     */
    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("WsEventDto.StartConversation.Payload")
        append(')')
    }
}
