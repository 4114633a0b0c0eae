/*
 * Converts a messaging-allowed event between JSON and WsEventDto.MessagingAllowed, delegating the
 * "payload" object to the adapter Moshi returns for its Payload class. During fromJson, a bit mask
 * tracks whether the defaulted id parameter was read. It then decides between a plain constructor
 * call and the reflective defaults constructor, which is looked up once and kept in
 * constructorRef. A missing or null payload is always an error, whereas an absent id falls back to
 * the class default.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WsEventDto_MessagingAllowedJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WsEventDto.MessagingAllowed>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "payload")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val payloadAdapter: JsonAdapter<WsEventDto.MessagingAllowed.Payload> =
      moshi.adapter(WsEventDto.MessagingAllowed.Payload::class.java, emptySet(), "payload")

  /**
   * Holds the defaults constructor after its first reflective lookup. Volatile publication lets
   * all threads reuse it, and a concurrent first use only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<WsEventDto.MessagingAllowed>? = null

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("WsEventDto.MessagingAllowed").append(')') }


  override fun fromJson(reader: JsonReader): WsEventDto.MessagingAllowed {
    var id: String? = null
    var payload: WsEventDto.MessagingAllowed.Payload? = null
    // Starts with every bit set (-1), meaning every defaulted parameter is still missing; bit 0
    // stands for id.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // Clearing bit 0 marks id as read: -1 AND 0xfffffffe gives 0xfffffffe, i.e. -2.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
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
    // Equality holds only if the id branch ran, which guarantees id is non-null for the id!!
    // below.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return WsEventDto.MessagingAllowed(
          id = id!!,
          payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<WsEventDto.MessagingAllowed> = this.constructorRef ?:
        WsEventDto.MessagingAllowed::class.java.getDeclaredConstructor(String::class.java,
        WsEventDto.MessagingAllowed.Payload::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // id is null here with bit 0 still set, telling the defaults constructor to use the default
    // id. The final null occupies the marker parameter.
    return localConstructor.newInstance(
        id,
        payload ?: throw Util.missingProperty("payload", "payload", reader),
        mask0,
        null
    )
  }


  override fun toJson(writer: JsonWriter, allowed: WsEventDto.MessagingAllowed?) {
    if (allowed == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, allowed.id)
    writer.name("payload")
    payloadAdapter.toJson(writer, allowed.payload)
    writer.endObject()
  }
}
