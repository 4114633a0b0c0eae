/*
 * Converts the FormSubmissionSuccessful event to and from a JSON object with an "id" string and a
 * nested "payload" object, using adapters from the given Moshi instance. The id may be left out of
 * the JSON: a bit mask tracks whether it was read and so chooses between the normal constructor
 * and a reflectively found default-arguments constructor, which is cached for later reads. The
 * payload is always required, and toJson writes both keys in a fixed order.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class WsEventDto_FormSubmissionSuccessfulJsonAdapter(moshi: Moshi) :
    JsonAdapter<WsEventDto.FormSubmissionSuccessful>() {
    private val options: JsonReader.Options

    /**
     * Despite its name, this adapter handles the event's top-level "id" value.
     */
    private val conversationIdAdapter: JsonAdapter<String>

    private val payloadAdapter: JsonAdapter<WsEventDto.FormSubmissionSuccessful.Payload>

    @Volatile
    private var constructorRef: Constructor<WsEventDto.FormSubmissionSuccessful>? = null

    init {
        this.options = JsonReader.Options.of("id", "payload")
        this.conversationIdAdapter = moshi.adapter(
            String::class.java, emptySet(),
            "id"
        )
        this.payloadAdapter = moshi.adapter(
            WsEventDto.FormSubmissionSuccessful.Payload::class.java, emptySet(),
            "payload"
        )
    }

    override fun fromJson(reader: JsonReader): WsEventDto.FormSubmissionSuccessful {
        var id: String? = null
        var payload: WsEventDto.FormSubmissionSuccessful.Payload? = null
        // -1 sets every bit. Bit 0 is cleared when id is read, so a bit 0 that is still set asks
        // the synthetic constructor for id's default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Index -1 covers keys outside options, which are skipped together with their values.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = conversationIdAdapter.fromJson(reader)
                    if (id == null) {
                        // Only an explicit JSON null lands here; a missing id goes to the default
                        // path instead.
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
        // Example: {"id":"a","payload":{…}} leaves mask at -2, matching ~0 xor 1, so the primary
        // constructor is used; {"payload":{…}} leaves it at -1.
        reader.endObject()
        // The defaulted id was read, so the primary constructor can be used
        if (mask == (0.inv() xor
                    (1 shl 0))
        ) {
            return WsEventDto.FormSubmissionSuccessful(
                id = id as String,
                payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
            )
        }
        // Otherwise use the synthetic constructor that fills in the defaults
        var constructorRef: Constructor<WsEventDto.FormSubmissionSuccessful>? = this.constructorRef
        if (constructorRef == null) {
            // Matches the JVM signature of Kotlin's default-arguments constructor: both
            // properties, then an int mask, then the DefaultConstructorMarker.
            val arrayOfClass: Array<Class<*>?> = arrayOfNulls<Class<*>>(4)
            arrayOfClass[0] = String::class.java
            arrayOfClass[1] = WsEventDto.FormSubmissionSuccessful.Payload::class.java
            val primitive: Class<*> = Int::class.javaPrimitiveType!!

            arrayOfClass[2] = primitive
            arrayOfClass[3] = Util.DEFAULT_CONSTRUCTOR_MARKER
            constructorRef = WsEventDto.FormSubmissionSuccessful::class.java.getDeclaredConstructor(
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

    override fun toJson(writer: JsonWriter, value_: WsEventDto.FormSubmissionSuccessful?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        conversationIdAdapter.toJson(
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
        // 57 = 21 for the prefix + 35 for the type name + 1 for the closing parenthesis.
        val sb: StringBuilder = StringBuilder(57)
        sb.append("GeneratedJsonAdapter(")
            .append("WsEventDto.FormSubmissionSuccessful")
        sb.append(')')
        return sb.toString()
    }
}
