/*
 * Converts ConversationDto.Agent to and from a JSON object with the keys id, name and avatar_url,
 * using Moshi's String adapter for every value. fromJson reads the keys in any order into locals
 * and builds the Agent only after the object closes. toJson writes the three keys back in a fixed
 * order. The reader must be at the start of an object.
 */
package com.belretec.messenger.frontpage.data.entity

import com.belretec.messenger.frontpage.data.entity.ConversationDto.Agent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConversationDto_AgentJsonAdapter(moshi: Moshi) : JsonAdapter<Agent>() {
    /**
     * The order of the keys sets the indexes that selectName returns: 0 for id, 1 for name and 2
     * for avatar_url.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "avatar_url")

    /**
     * Serves both id and name, since both are plain strings, and each use checks its nullable
     * result.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")
    private val avatarUrlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "avatarUrl")

    @Suppress("Unchecked_cast")
    override fun fromJson(reader: JsonReader): Agent {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var avatarUrl: String? = null
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = idAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                // avatar_url may be null or absent, and either way avatarUrl stays null.
                2 -> avatarUrl = avatarUrlAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An explicit null for id or name fails earlier with unexpectedNull, while a key that
        // never appeared fails here with missingProperty.
        return Agent(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            avatarUrl = avatarUrl
        )
    }

    override fun toJson(writer: JsonWriter, value_: Agent?) {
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
        writer.endObject()
    }

    /**
     * The capacity 43 is the exact length: 21 for "GeneratedJsonAdapter(", 21 for the type name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("ConversationDto.Agent").append(')')
        }
}
