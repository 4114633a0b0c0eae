/*
 * Converts a Pong event, a JSON object with a single "id" key, to and from WsEventDto.Pong.
 * fromJson clears bit 0 of a mask when id is read. A mask of -2 then leads to the direct
 * constructor, and anything else leads to the reflective defaults constructor, which substitutes
 * id's declared default. toJson writes just the id.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class WsEventDto_PongJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WsEventDto.Pong>() {
  /**
   * 21 + 15 + 1: the prefix, "WsEventDto.Pong" and the closing parenthesis give 37.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("WsEventDto.Pong").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val idAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "id")

  /**
   * The constructor is cached after the first lookup so later missing-id reads skip
   * getDeclaredConstructor.
   */
  @Volatile
  private var constructorRef: Constructor<WsEventDto.Pong>? = null

  public override fun fromJson(reader: JsonReader): WsEventDto.Pong {
    var id: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null throws here, and if the key repeats, the last value wins.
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
    // Only a read id brings the mask to -2, so id is non-null inside this branch.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return WsEventDto.Pong(
        id = id as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<WsEventDto.Pong> =
          this.constructorRef ?: WsEventDto.Pong::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments follow the declared signature: id (null when absent), the mask telling the
      // constructor to apply id's default, and null for the marker.
      return localConstructor.newInstance(
          id,
          mask0,
          null,
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: WsEventDto.Pong?) {
    // Null values must go through a nullSafe wrapper, and this adapter rejects them.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
