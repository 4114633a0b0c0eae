/*
 * Converts a typing-started event, made of an id, a sender and a payload, between JSON and
 * TypingStarted. The sender is read with the adapter for DeliverMessage.Sender, and the payload
 * with the adapter for TypingStarted.Payload. A bit mask records whether id was present. If it
 * was, the plain constructor is used; otherwise a cached reflective call to Kotlin's
 * default-argument constructor lets the class supply id. sender and payload are required on both
 * paths.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage
import com.belretec.messenger.network.entity.event.WsEventDto.TypingStarted
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class WsEventDto_TypingStartedJsonAdapter(moshi: Moshi) : JsonAdapter<TypingStarted>() {
    /**
     * Position gives the selectName result: 0 is id, 1 is sender, 2 is payload.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "sender", "payload")
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * The sender is typed as DeliverMessage.Sender, so its JSON shape is whatever that adapter
     * accepts.
     */
    private val senderAdapter: JsonAdapter<DeliverMessage.Sender> =
            moshi.adapter(DeliverMessage.Sender::class.java, emptySet(), "sender")
    private val payloadAdapter: JsonAdapter<TypingStarted.Payload> =
            moshi.adapter(TypingStarted.Payload::class.java, emptySet(), "payload")

    @Volatile
    private var constructorRef: Constructor<TypingStarted>? = null

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): TypingStarted? {
        var id: String? = null
        var sender: DeliverMessage.Sender? = null
        var payload: TypingStarted.Payload? = null
        reader.beginObject()
        // Bit 0 stands for id; -1 means it has not been seen yet.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    // -1 and -2 gives -2, marking id as supplied; sender and payload have no mask
                    // bits because they are always required.
                    mask = mask and -2
                }
                1 -> {
                    sender = senderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sender",
                            "sender", reader)
                }
                2 -> {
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
        // With id present, the cast holds; missing sender or payload still throws missingProperty,
        // in that order.
        if (mask == -2) {
            return TypingStarted(id as String, sender ?: throw Util.missingProperty("sender", "sender",
                    reader), payload ?: throw Util.missingProperty("payload", "payload", reader))
        } else {
            @Suppress("DEPRECATION")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The lookup includes the trailing int mask and marker parameters that Kotlin adds
                // for default arguments.
                localConstructor = TypingStarted::class.java.getDeclaredConstructor(String::class.java,
                        DeliverMessage.Sender::class.java,
                        TypingStarted.Payload::class.java,
                        Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // With mask still -1, id arrives as null and the constructor uses its default; the
            // final null fills the marker slot.
            return localConstructor!!.newInstance(id, sender ?: throw Util.missingProperty("sender",
                    "sender", reader), payload ?: throw Util.missingProperty("payload", "payload",
                    reader), mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: TypingStarted?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are always written, in the same order fromJson accepts, though fromJson
        // itself accepts any order.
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
     * 46 is the exact length: a 21-character prefix, a 24-character type name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("WsEventDto.TypingStarted")
        append(')')
    }
}
