/*
 * Reads and writes WsEventDto.DeliverMessage objects with id, sender and payload keys, handing the
 * nested sender and payload values to the adapters Moshi returns for those types. fromJson records
 * in an int mask whether id was seen. If it was, the plain constructor is called; otherwise a
 * Kotlin defaults constructor, found by reflection, receives the mask and applies the declared
 * default for each flagged parameter. That constructor is looked up once and cached in
 * constructorRef. toJson always writes all three keys in the same order.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WsEventDto_DeliverMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WsEventDto.DeliverMessage>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "sender", "payload")

    private val idAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val senderAdapter: JsonAdapter<WsEventDto.DeliverMessage.Sender> =
        moshi.adapter(WsEventDto.DeliverMessage.Sender::class.java, emptySet(), "sender")

    private val payloadAdapter: JsonAdapter<WsEventDto.DeliverMessage.Payload> =
        moshi.adapter(WsEventDto.DeliverMessage.Payload::class.java, emptySet(), "payload")

    /**
     * Volatile, so a constructor cached by one thread is visible to others; if two threads race,
     * each looks it up and stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<WsEventDto.DeliverMessage>? = null

    override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage {
        var idValue: String? = null
        var senderValue: WsEventDto.DeliverMessage.Sender? = null
        var payloadValue: WsEventDto.DeliverMessage.Payload? = null
        // All bits set marks every parameter as missing at the start; bit 0 stands for id.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    idValue = idAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull("id", "id", reader)
                    // "and -2" clears bit 0 and turns -1 into -2; a JSON null id has already
                    // thrown, so only a real string clears the bit.
                    mask = mask and -2
                }
                // sender and payload are nullable and never touch the mask, so a null or absent
                // value is passed on as null.
                1 -> senderValue = senderAdapter.fromJson(reader)
                2 -> payloadValue = payloadAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only bit 0 is ever cleared, so mask is either -2 (id was read) or -1 (id was absent,
        // which takes the reflective path).
        return if (mask == -2) {
            // All of the constructor's non-optional parameters are present in this payload, so
            // use the constructor directly.
            WsEventDto.DeliverMessage(
                id = idValue as String, // Mask tells us that id is present so it isn't null.
                sender = senderValue,
                payload = payloadValue
            )
        } else {
            // Reflectively fetch the defaults constructor if we haven't already.
            val localConstructor = constructorRef ?: WsEventDto.DeliverMessage::class.java.getDeclaredConstructor(
                String::class.java,
                WsEventDto.DeliverMessage.Sender::class.java,
                WsEventDto.DeliverMessage.Payload::class.java,
                Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            // Invoke the defaults constructor; the mask marks which properties take their defaults.
            localConstructor.newInstance(
                idValue,
                senderValue,
                payloadValue,
                mask, null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: WsEventDto.DeliverMessage?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // sender and payload are written even when null, and their delegates decide what a null
        // becomes.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("sender")
        senderAdapter.toJson(writer, value_.sender)
        writer.name("payload")
        payloadAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }

    /**
     * 47 is the exact length of the result: 21 for the prefix, 25 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage").append(')')
    }
}
