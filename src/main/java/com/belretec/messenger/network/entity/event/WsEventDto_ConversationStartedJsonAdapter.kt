/*
 * Reads and writes ConversationStarted events as JSON objects with "id" and "payload", and
 * delegates the nested payload to its own adapter. id has a constructor default, so fromJson
 * tracks whether it was seen in bit 0 of mask0. Based on that bit, it either calls the constructor
 * directly or reflectively calls the constructor that takes defaults, which is cached after the
 * first lookup. payload has no default and must appear non-null.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WsEventDto_ConversationStartedJsonAdapter(moshi: Moshi) :
    JsonAdapter<WsEventDto.ConversationStarted>() {
    /**
     * Indices 0 and 1 map to id and payload. Any other key yields -1 and is skipped together with
     * its value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "payload")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val payloadAdapter: JsonAdapter<WsEventDto.ConversationStarted.Payload> =
            moshi.adapter(WsEventDto.ConversationStarted.Payload::class.java, emptySet(), "payload")

    @Volatile
    private var constructorRef: Constructor<WsEventDto.ConversationStarted>? = null

    /**
     * 52 = 21 prefix characters + 30 for the type name + 1 closing parenthesis.
     */
    public override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(").append("WsEventDto.ConversationStarted").append(')') }

    public override fun fromJson(reader: JsonReader): WsEventDto.ConversationStarted = reader.run {
        var id: String? = null
        var payload: WsEventDto.ConversationStarted.Payload? = null
        var mask0 = -1
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("id", "id", this)
                    // "and -2" clears only bit 0, so -1 becomes 0xfffffffe, the value that means
                    // every defaulted parameter was supplied.
                    mask0 = mask0 and -2
                }
                // A present but null payload fails here. An absent payload fails later in
                // missingProperty, on either constructor path.
                1 -> payload = payloadAdapter.fromJson(this) ?: throw Util.unexpectedNull("payload",
                "payload", this)
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // Example: {"payload":{...}} keeps mask0 at -1, so the else branch passes id as null with
        // bit 0 set, and the constructor fills in id's default.
        return@run if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            WsEventDto.ConversationStarted(
                id = id as String,
                payload = payload ?: throw Util.missingProperty("payload", "payload", this)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<WsEventDto.ConversationStarted> = constructorRef ?:
                    WsEventDto.ConversationStarted::class.java.getDeclaredConstructor(String::class.java,
                    WsEventDto.ConversationStarted.Payload::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it }
            localConstructor.newInstance(
                id,
                payload ?: throw Util.missingProperty("payload", "payload", this),
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: WsEventDto.ConversationStarted?): Unit = writer.run {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // id is always written, so a value built with the default id serializes that default, and
        // reading it back takes the direct-constructor path.
        beginObject()
        name("id")
        stringAdapter.toJson(this, value_.id)
        name("payload")
        payloadAdapter.toJson(this, value_.payload)
        endObject()
    }
}
