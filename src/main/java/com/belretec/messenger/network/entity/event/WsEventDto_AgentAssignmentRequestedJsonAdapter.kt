/*
 * Converts the AgentAssignmentRequested websocket event between JSON and objects, reading and
 * writing an "id" string and a nested "payload" object through adapters from the given Moshi
 * instance. While reading, a bit in a mask records whether "id" was present. After the object
 * closes, that mask decides between a plain constructor call and a cached reflective call to the
 * Kotlin defaults constructor. Writing always emits id before payload.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WsEventDto_AgentAssignmentRequestedJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WsEventDto.AgentAssignmentRequested>() {
    /**
     * selectName below returns 0 for "id", 1 for "payload" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "payload")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val payloadAdapter: JsonAdapter<WsEventDto.AgentAssignmentRequested.Payload> =
        moshi.adapter(WsEventDto.AgentAssignmentRequested.Payload::class.java, emptySet(),
            "payload")

    /**
     * Starts null and holds the reflectively found defaults constructor after its first use, so
     * the lookup is not repeated on every read.
     */
    @Volatile
    private var constructorRef: Constructor<WsEventDto.AgentAssignmentRequested>? = null

    /**
     * 57 is the exact length: 21 + 35 for the class name + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("WsEventDto.AgentAssignmentRequested").append(')')
    }

    override fun fromJson(reader: JsonReader): WsEventDto.AgentAssignmentRequested {
        var id: String? = null
        var payload: WsEventDto.AgentAssignmentRequested.Payload? = null
        var mask0 = -1
        reader.beginObject()
        // If a key repeats, the later value overwrites the earlier one; for "id" the mask bit is
        // simply cleared again.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                    // 0xfffffffe as an Int is -2, so this AND clears only bit 0, the bit for id.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> payload =
                        payloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload",
                            "payload", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including any nested object or array, so
                    // unrecognised keys never break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only when "id" was read does mask0 equal -2; the cast below then holds because null ids
        // were rejected during the loop.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return WsEventDto.AgentAssignmentRequested(
                id = id as String,
                payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<WsEventDto.AgentAssignmentRequested> =
                this.constructorRef ?:
                    WsEventDto.AgentAssignmentRequested::class.java.getDeclaredConstructor(
                    String::class.java,
                    WsEventDto.AgentAssignmentRequested.Payload::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Arguments follow the defaults constructor's layout: the two properties, the mask
            // with bit 0 set so id takes its default, and null for the marker.
            return localConstructor.newInstance(
                id,
                payload ?: throw Util.missingProperty("payload", "payload", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WsEventDto.AgentAssignmentRequested?) {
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
}
