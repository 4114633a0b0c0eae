/*
 * Converts a MessagingDisallowed event between a JSON object with "id" and "payload" keys and the
 * Kotlin value, and hands the nested object to the adapter Moshi returns for the Payload type.
 * fromJson reads keys in any order into locals and records in a bitmask whether id arrived. It
 * then calls either the plain constructor or the Kotlin defaults constructor, so an absent id
 * takes its declared default. toJson writes both keys in a fixed order.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class WsEventDto_MessagingDisallowedJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WsEventDto.MessagingDisallowed>() {
  /**
   * The capacity of 52 is the exact length: 21 for "GeneratedJsonAdapter(", 30 for the type name
   * and 1 for ")".
   */
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("WsEventDto.MessagingDisallowed").append(')')
  }

  /**
   * selectName in fromJson returns 0 for "id" and 1 for "payload", following this order, and -1
   * for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "payload")

  private val idAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "id")

  private val payloadAdapter: JsonAdapter<WsEventDto.MessagingDisallowed.Payload> =
      moshi.adapter<WsEventDto.MessagingDisallowed.Payload>(WsEventDto.MessagingDisallowed.Payload::class.java, emptySet(),
      "payload")

  /**
   * The constructor is looked up on first reflective use and reused afterwards, and volatile makes
   * a stored value visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<WsEventDto.MessagingDisallowed>? = null

  public override fun fromJson(reader: JsonReader): WsEventDto.MessagingDisallowed {
    var id: String? = null
    var payload: WsEventDto.MessagingDisallowed.Payload? = null
    // With all bits set, every defaulted parameter counts as missing, and clearing bit 0 marks id
    // as supplied.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null for id throws instead of falling back to the default, and a repeated key
            // overwrites the earlier value.
            id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
            mask0 = mask0 and 0xfffffffe.toInt()
        }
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
    // The test passes only when id was read, because -1 and 0xfffffffe gives -2, so id is non-null
    // for the cast below.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return WsEventDto.MessagingDisallowed(
        id = id as String,
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<WsEventDto.MessagingDisallowed> =
          this.constructorRef ?: WsEventDto.MessagingDisallowed::class.java.getDeclaredConstructor(String::class.java, WsEventDto.MessagingDisallowed.Payload::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // When bit 0 is still set the constructor uses id's default. For example, {"payload":{...}}
      // passes a null id with mask -1, and the trailing null fills the marker parameter. Payload
      // has no default, so its absence throws on both paths.
      return localConstructor.newInstance(
          id,
          payload ?: throw Util.missingProperty("payload", "payload", reader),
          mask0,
          null,
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: WsEventDto.MessagingDisallowed?) {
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
