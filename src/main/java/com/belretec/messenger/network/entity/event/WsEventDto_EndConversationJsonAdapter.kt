/*
 * Converts the EndConversation event to and from a JSON object with an "id" string and a nested
 * "payload" object, each handled by an adapter taken from the given Moshi instance. Reading
 * records in a bit mask whether "id" appeared. If it did, the normal constructor runs; if not, the
 * Kotlin default-arguments constructor is found by reflection once, cached, and told through the
 * mask to supply id's default. Writing always emits id, then payload.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class WsEventDto_EndConversationJsonAdapter(moshi: Moshi) :
    JsonAdapter<WsEventDto.EndConversation>() {
    private val options: JsonReader.Options

    private val idAdapter: JsonAdapter<String>

    private val payloadAdapter: JsonAdapter<WsEventDto.EndConversation.Payload>

    @Volatile
    private var constructorRef: Constructor<WsEventDto.EndConversation>? = null

    init {
        // This order fixes what selectName returns: 0 for "id", 1 for "payload", -1 for any other
        // key.
        this.options = JsonReader.Options.of("id", "payload")
        this.idAdapter = moshi.adapter(
            String::class.java, emptySet(),
            "id"
        )
        this.payloadAdapter = moshi.adapter(
            WsEventDto.EndConversation.Payload::class.java, emptySet(),
            "payload"
        )
    }

    override fun fromJson(reader: JsonReader): WsEventDto.EndConversation {
        var id: String? = null
        var payload: WsEventDto.EndConversation.Payload? = null
        // All bits start set. Bit 0 stands for id and is cleared once id is read; a bit still set
        // tells the synthetic constructor to default that parameter.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped together with their values; a repeated key overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = idAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    payload = payloadAdapter.fromJson(reader)
                    if (payload == null) {
                        throw Util.unexpectedNull("payload", "payload", reader)
                    }
                }
            }
        }
        // Reading id turns mask from -1 into -2, which equals ~0 xor 1 in the check below; a mask
        // still at -1 routes to the synthetic constructor with id null.
        reader.endObject()
        // The defaulted id was read, so the primary constructor can be used
        if (mask == (0.inv() xor
                    (1 shl 0))
        ) {
            return WsEventDto.EndConversation(
                id = id as String,
                payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
            )
        }
        // Otherwise use the synthetic constructor that fills in the defaults
        var constructorRef: Constructor<WsEventDto.EndConversation>? = this.constructorRef
        if (constructorRef == null) {
            val arrayOfClass: Array<Class<*>?> = arrayOfNulls<Class<*>>(4)
            arrayOfClass[0] = String::class.java
            arrayOfClass[1] = WsEventDto.EndConversation.Payload::class.java
            val primitive: Class<*> = Int::class.javaPrimitiveType!!

            arrayOfClass[2] = primitive
            arrayOfClass[3] = Util.DEFAULT_CONSTRUCTOR_MARKER
            constructorRef = WsEventDto.EndConversation::class.java.getDeclaredConstructor(
                *arrayOfClass
            )
            this.constructorRef = constructorRef
        }
        if (payload == null) {
            throw Util.missingProperty("payload", "payload", reader)
        }
        val newInstance = constructorRef.newInstance(
            id,
            payload,
            mask,
            null
        )
        return newInstance
    }

    override fun toJson(writer: JsonWriter, value_: WsEventDto.EndConversation?) {
        // Null is refused rather than written; nullable output needs the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(
            writer,
            value_.id
        )
        writer.name("payload")
        payloadAdapter.toJson(
            writer,
            value_.payload
        )
        writer.endObject()
    }

    override fun toString(): String {
        // 48 is the exact result length: 21 for the prefix, 26 for the type name and 1 for the
        // closing parenthesis.
        val sb: StringBuilder = StringBuilder(48)
        sb.append("GeneratedJsonAdapter(")
            .append("WsEventDto.EndConversation")
        sb.append(')')
        return sb.toString()
    }
}
