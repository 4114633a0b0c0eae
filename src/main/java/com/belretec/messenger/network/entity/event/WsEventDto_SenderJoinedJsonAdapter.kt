/*
 * Converts a SenderJoined event between a JSON object with "id" and "payload" and the Kotlin
 * value, using the Payload adapter Moshi supplies for the nested object. While reading, a bitmask
 * remembers whether id appeared. After the object closes, the code either builds the value
 * directly or goes through the cached defaults constructor so a missing id gets its declared
 * default. Serialising always emits id then payload.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class WsEventDto_SenderJoinedJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WsEventDto.SenderJoined>() {
  /**
   * 45 characters: 21 for "GeneratedJsonAdapter(", 23 for "WsEventDto.SenderJoined" and 1 for ")".
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("WsEventDto.SenderJoined").append(')')
  }

  /**
   * Order matters: index 0 is "id" and index 1 is "payload" in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "payload")

  private val idAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "id")

  private val payloadAdapter: JsonAdapter<WsEventDto.SenderJoined.Payload> =
      moshi.adapter<WsEventDto.SenderJoined.Payload>(WsEventDto.SenderJoined.Payload::class.java,
      emptySet(), "payload")

  /**
   * The reflective constructor is looked up once and kept, and volatile lets other threads see it
   * once set.
   */
  @Volatile
  private var constructorRef: Constructor<WsEventDto.SenderJoined>? = null

  public override fun fromJson(reader: JsonReader): WsEventDto.SenderJoined {
    var id: String? = null
    var payload: WsEventDto.SenderJoined.Payload? = null
    // -1 marks every defaulted parameter as absent, and bit 0 belongs to id.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit null id fails rather than using the default.
            id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        // payload has no default, so a null here throws, and an absent key throws later on either
        // constructor path.
        1 -> payload = payloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload",
            "payload", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"id":"a","payload":{...}} the mask is -2, so this branch runs and the cast of id holds.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return WsEventDto.SenderJoined(
        id = id as String,
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<WsEventDto.SenderJoined> =
          this.constructorRef ?: WsEventDto.SenderJoined::class.java.getDeclaredConstructor(String::class.java, WsEventDto.SenderJoined.Payload::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // With id absent the mask stays -1, so the constructor ignores the null id and applies its
      // default, and the last null is the marker argument.
      return localConstructor.newInstance(
          id,
          payload ?: throw Util.missingProperty("payload", "payload", reader),
          mask0,
          null,
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: WsEventDto.SenderJoined?) {
    // A null value is not written as JSON null here; callers need nullSafe() for that.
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
