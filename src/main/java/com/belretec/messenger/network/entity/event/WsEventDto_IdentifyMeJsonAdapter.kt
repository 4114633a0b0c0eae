/*
 * Converts the IdentifyMe event to and from a JSON object carrying an "id" string and a nested
 * "payload" object, passing each value to an adapter from the supplied Moshi instance. While
 * reading, a bit mask notes whether "id" was present. If it was, the constructor is called
 * directly; if not, a reflectively found default-arguments constructor supplies id's default, and
 * that lookup is cached. Payload is mandatory either way.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class WsEventDto_IdentifyMeJsonAdapter(moshi: Moshi) :
    JsonAdapter<WsEventDto.IdentifyMe>() {
    private val options: JsonReader.Options

    private val idAdapter: JsonAdapter<String>

    private val payloadAdapter: JsonAdapter<WsEventDto.IdentifyMe.Payload>

    @Volatile
    private var constructorRef: Constructor<WsEventDto.IdentifyMe>? = null

    init {
        // Key order sets selectName's results: 0 for "id", 1 for "payload", -1 otherwise.
        this.options = JsonReader.Options.of("id", "payload")
        this.idAdapter = moshi.adapter(
            String::class.java, emptySet(),
            "id"
        )
        this.payloadAdapter = moshi.adapter(
            WsEventDto.IdentifyMe.Payload::class.java, emptySet(),
            "payload"
        )
    }

    override fun fromJson(reader: JsonReader): WsEventDto.IdentifyMe {
        var id: String? = null
        var payload: WsEventDto.IdentifyMe.Payload? = null
        // Every bit starts set; clearing bit 0 when id is read marks that id needs no default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unrecognised keys are skipped; when a key repeats, the last value wins.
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
                        // A JSON null payload fails at once, before the absence check after the
                        // loop.
                        throw Util.unexpectedNull("payload", "payload", reader)
                    }
                }
            }
        }
        // With id read, mask is -1 and ~1 = -2, which equals ~0 xor 1; without id, mask stays -1
        // and the synthetic path runs.
        reader.endObject()
        // The defaulted id was read, so the primary constructor can be used
        if (mask == (0.inv() xor
                    (1 shl 0))
        ) {
            return WsEventDto.IdentifyMe(
                id = id as String,
                payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
            )
        }
        // Otherwise use the synthetic constructor that fills in the defaults
        var constructorRef: Constructor<WsEventDto.IdentifyMe>? = this.constructorRef
        if (constructorRef == null) {
            val arrayOfClass: Array<Class<*>?> = arrayOfNulls<Class<*>>(4)
            arrayOfClass[0] = String::class.java
            arrayOfClass[1] = WsEventDto.IdentifyMe.Payload::class.java
            val primitive: Class<*> = Int::class.javaPrimitiveType!!

            arrayOfClass[2] = primitive
            arrayOfClass[3] = Util.DEFAULT_CONSTRUCTOR_MARKER
            constructorRef = WsEventDto.IdentifyMe::class.java.getDeclaredConstructor(
                *arrayOfClass
            )
            this.constructorRef = constructorRef
        }
        if (payload == null) {
            throw Util.missingProperty("payload", "payload", reader)
        }
        // id may be null here. Bit 0 set in mask makes the constructor ignore it and apply the
        // default, and the final null fills the marker slot.
        val newInstance = constructorRef.newInstance(
            id,
            payload,
            mask,
            null
        )
        return newInstance
    }

    override fun toJson(writer: JsonWriter, value_: WsEventDto.IdentifyMe?) {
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
        // 43 = 21 for the prefix + 21 for the type name + 1 for the closing parenthesis.
        val sb: StringBuilder = StringBuilder(43)
        sb.append("GeneratedJsonAdapter(")
            .append("WsEventDto.IdentifyMe")
        sb.append(')')
        return sb.toString()
    }
}
