/*
 * Converts the AgentAssigned event's payload between JSON and objects. "id", "name" and
 * "conversation_id" are required strings read through one non-null string adapter, while
 * "avatar_url" and "timestamp" are optional strings read through a second adapter that accepts
 * null. With no defaulted parameters, reading always ends in a direct constructor call once the
 * required values are checked.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WsEventDto_AgentAssigned_PayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WsEventDto.AgentAssigned.Payload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "avatar_url",
        "conversation_id", "timestamp")

    /**
     * Shared by "id", "name" and "conversation_id", since all three are non-null strings.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    /**
     * Also reused for "timestamp", which is likewise a nullable string.
     */
    private val avatarUrlAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "avatarUrl")

    /**
     * 54 is the exact length: 21 + 32 for the class name + 1.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("WsEventDto.AgentAssigned.Payload").append(')')
    }

    override fun fromJson(reader: JsonReader): WsEventDto.AgentAssigned.Payload {
        var id: String? = null
        var name: String? = null
        var avatarUrl: String? = null
        var conversationId: String? = null
        var timestamp: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key throws unexpectedNull at once, while an
                // absent key is caught by missingProperty after the loop.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> name = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)
                // A null or missing "avatar_url" simply leaves avatarUrl null, with no error.
                2 -> avatarUrl = avatarUrlAdapter.fromJson(reader)
                3 -> conversationId =
                        idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("conversationId",
                            "conversation_id", reader)
                4 -> timestamp = avatarUrlAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":"1","name":"A","conversation_id":"c"} yields a payload with avatarUrl and
        // timestamp null; dropping "name" instead throws missingProperty for name.
        return WsEventDto.AgentAssigned.Payload(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            avatarUrl = avatarUrl,
            conversationId = conversationId ?: throw Util.missingProperty("conversationId",
                "conversation_id", reader),
            timestamp = timestamp
        )
    }

    /**
     * Writes all five keys in a fixed order, handing avatarUrl and timestamp to the nullable
     * adapter even when they are null.
     */
    override fun toJson(writer: JsonWriter, value_: WsEventDto.AgentAssigned.Payload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("name")
        idAdapter.toJson(writer, value_.name)
        writer.name("avatar_url")
        avatarUrlAdapter.toJson(writer, value_.avatarUrl)
        writer.name("conversation_id")
        idAdapter.toJson(writer, value_.conversationId)
        writer.name("timestamp")
        avatarUrlAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }
}
