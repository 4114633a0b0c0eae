/*
 * Converts a start-conversation event, an id plus a nested Payload, between JSON and
 * StartConversation. While reading, fromJson records in a bit mask whether id appeared. If it did,
 * the plain constructor is used. If not, Kotlin's default-argument constructor is found by
 * reflection, cached and called, so the class's own default for id applies. payload is required on
 * both paths.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.StartConversation
import com.belretec.messenger.network.entity.event.WsEventDto.StartConversation.Payload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class WsEventDto_StartConversationJsonAdapter(moshi: Moshi) :
        JsonAdapter<StartConversation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "payload")
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val payloadAdapter: JsonAdapter<Payload> = moshi.adapter(Payload::class.java,
            emptySet(), "payload")

    @Volatile
    private var constructorRef: Constructor<StartConversation>? = null

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): StartConversation? {
        var id: String? = null
        var payload: Payload? = null
        reader.beginObject()
        // With all bits set, every parameter that has a default is marked unset; bit 0 stands for
        // id.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                    // Clearing bit 0 turns -1 into -2, which marks id as supplied.
                    mask = mask and -2
                }
                1 -> {
                    payload = payloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload",
                            "payload", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means id was read, so id is non-null and the cast holds.
        if (mask == -2) {
            return StartConversation(
                    id = id as String,
                    payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
            )
        } else {
            @Suppress("DEPRECATION")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The parameter list is the class's own, then the int mask, then the marker type
                // that Kotlin adds to constructors with default arguments.
                localConstructor = StartConversation::class.java.getDeclaredConstructor(String::class.java,
                        Payload::class.java, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // The final null fills the marker slot; a mask still at -1 makes the constructor use
            // its default for id.
            return localConstructor!!.newInstance(id, payload ?: throw Util.missingProperty("payload",
                    "payload", reader), mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: StartConversation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("payload")
        payloadAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }

    /**
     * 50 is the exact length: 21 + 28 + 1 characters.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("WsEventDto.StartConversation")
        append(')')
    }
}
