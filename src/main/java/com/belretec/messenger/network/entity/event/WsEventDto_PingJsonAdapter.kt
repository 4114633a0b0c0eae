/*
 * Converts a Ping event, a JSON object holding only "id", to and from WsEventDto.Ping. Because id
 * has a default in the Kotlin constructor, fromJson tracks in bit 0 of a mask whether it was read.
 * It then calls the constructor directly, or, when id is absent, the cached defaults constructor
 * through reflection. Unknown keys are skipped, so {} still parses.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class WsEventDto_PingJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WsEventDto.Ping>() {
  /**
   * 37 = 21 for "GeneratedJsonAdapter(" + 15 for "WsEventDto.Ping" + 1 for ")".
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("WsEventDto.Ping").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val idAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "id")

  /**
   * This is filled on the first reflective call and reused after, and volatile makes the stored
   * value visible across threads.
   */
  @Volatile
  private var constructorRef: Constructor<WsEventDto.Ping>? = null

  public override fun fromJson(reader: JsonReader): WsEventDto.Ping {
    var id: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A null id throws rather than taking the default, and only a missing key uses the
            // default.
            id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals -2 exactly when id was read, since -1 with bit 0 cleared is -2.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return WsEventDto.Ping(
        id = id as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<WsEventDto.Ping> =
          this.constructorRef ?: WsEventDto.Ping::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // For {} this call gets a null id, mask -1 and a null marker, and the constructor fills id
      // from its default.
      return localConstructor.newInstance(
          id,
          mask0,
          null,
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: WsEventDto.Ping?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
