/*
 * Reads and writes ConversationEnded events as JSON objects with the keys "id", "kind" and
 * "payload", and hands the nested payload to its own Moshi adapter. fromJson collects the three
 * fields and records in a bit mask whether id was seen, because id has a constructor default while
 * kind and payload are required. When id is present, the constructor is called directly. Otherwise
 * a reflective constructor that takes the mask is looked up, cached in constructorRef and called,
 * so that the default id is applied.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WsEventDto_ConversationEndedJsonAdapter(moshi: Moshi) :
    JsonAdapter<WsEventDto.ConversationEnded>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "kind", "payload")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val payloadAdapter: JsonAdapter<WsEventDto.ConversationEnded.Payload> =
            moshi.adapter(WsEventDto.ConversationEnded.Payload::class.java, emptySet(), "payload")

    /**
     * The field is volatile so that a constructor cached by one thread is visible to others.
     * Concurrent first calls may each look it up and store it.
     */
    @Volatile
    private var constructorRef: Constructor<WsEventDto.ConversationEnded>? = null

    /**
     * 50 = 21 prefix characters + 28 for the type name + 1 closing parenthesis.
     */
    public override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("WsEventDto.ConversationEnded").append(')') }

    public override fun fromJson(reader: JsonReader): WsEventDto.ConversationEnded = reader.run {
        var id: String? = null
        var kind: String? = null
        var payload: WsEventDto.ConversationEnded.Payload? = null
        // All bits start set, which marks every defaulted parameter as missing. Bit 0 stands for
        // id.
        var mask0 = -1
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("id", "id", this)
                    // Clearing bit 0 turns -1 into -2, which is 0xfffffffe, the value checked
                    // after the loop.
                    mask0 = mask0 and -2
                }
                // kind has no mask bit, so a missing kind always ends in missingProperty,
                // whichever constructor path is taken.
                1 -> kind = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("kind",
                "kind", this)
                2 -> payload = payloadAdapter.fromJson(this) ?: throw Util.unexpectedNull("payload",
                "payload", this)
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // Example: {"kind":"k","payload":{...}} leaves mask0 at -1, so the else branch runs and
        // passes -1, and the defaults constructor supplies its own id. With "id" present, the
        // direct call is used.
        return@run if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            WsEventDto.ConversationEnded(
                id = id as String,
                kind = kind ?: throw Util.missingProperty("kind", "kind", this),
                payload = payload ?: throw Util.missingProperty("payload", "payload", this)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<WsEventDto.ConversationEnded> = constructorRef ?:
                    WsEventDto.ConversationEnded::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, WsEventDto.ConversationEnded.Payload::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it }
            // The arguments follow the looked-up signature order: id (null when absent), kind,
            // payload, the mask, and then a null marker.
            localConstructor.newInstance(
                id,
                kind ?: throw Util.missingProperty("kind", "kind", this),
                payload ?: throw Util.missingProperty("payload", "payload", this),
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: WsEventDto.ConversationEnded?): Unit = writer.run {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        name("id")
        stringAdapter.toJson(this, value_.id)
        name("kind")
        stringAdapter.toJson(this, value_.kind)
        name("payload")
        payloadAdapter.toJson(this, value_.payload)
        endObject()
    }
}
