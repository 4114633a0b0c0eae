/*
 * Converts the AgentAssigned websocket event between JSON and objects, handing the "id" string and
 * the nested "payload" object to adapters taken from the supplied Moshi instance. Reading accepts
 * keys in any order and notes whether "id" arrived. It then builds the event through its ordinary
 * constructor, or, when "id" was absent, through a reflective constructor that applies the class's
 * own default for id. Writing emits both keys in the fixed order id, payload.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WsEventDto_AgentAssignedJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WsEventDto.AgentAssigned>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "payload")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val payloadAdapter: JsonAdapter<WsEventDto.AgentAssigned.Payload> =
        moshi.adapter(WsEventDto.AgentAssigned.Payload::class.java, emptySet(), "payload")

    @Volatile
    private var constructorRef: Constructor<WsEventDto.AgentAssigned>? = null

    /**
     * Capacity 46 is the exact length: 21 for "GeneratedJsonAdapter(", 24 for the class name, 1
     * for ")".
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("WsEventDto.AgentAssigned").append(')')
    }

    override fun fromJson(reader: JsonReader): WsEventDto.AgentAssigned {
        var id: String? = null
        var payload: WsEventDto.AgentAssigned.Payload? = null
        // All bits start set; clearing bit 0 records that "id" was read, so -2 after the loop
        // means the one defaulted parameter was supplied.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> payload =
                        payloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload",
                            "payload", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":"a","payload":{}} leaves mask0 at -2 and takes the direct path, while
        // {"payload":{}} leaves it at -1 and goes reflective; a missing "payload" throws in either
        // path.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return WsEventDto.AgentAssigned(
                id = id as String,
                payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<WsEventDto.AgentAssigned> =
                this.constructorRef ?: WsEventDto.AgentAssigned::class.java.getDeclaredConstructor(
                    String::class.java, WsEventDto.AgentAssigned.Payload::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Bit 0 is still set here, so the synthetic constructor substitutes id's default; the
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(
                id,
                payload ?: throw Util.missingProperty("payload", "payload", reader),
                mask0,
                null
            )
        }
    }

    /**
     * Refuses null, so writing a nullable event needs this adapter wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: WsEventDto.AgentAssigned?) {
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
