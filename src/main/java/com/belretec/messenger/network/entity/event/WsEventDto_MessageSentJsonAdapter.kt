/*
 * Converts a message-sent event between JSON and WsEventDto.MessageSent, handing the nested object
 * under "payload" to the Payload adapter obtained from Moshi. fromJson records in a bit mask which
 * defaulted constructor parameters were supplied. It then calls the constructor directly, or calls
 * the reflective defaults constructor cached in constructorRef. payload is always required, and id
 * may be left out so that it takes the class default.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WsEventDto_MessageSentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WsEventDto.MessageSent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "payload")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val payloadAdapter: JsonAdapter<WsEventDto.MessageSent.Payload> =
      moshi.adapter(WsEventDto.MessageSent.Payload::class.java, emptySet(), "payload")

  /**
   * Lazily filled cache for the reflective defaults constructor. It is volatile so other threads
   * see the stored reference; if two threads race, the lookup simply runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<WsEventDto.MessageSent>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("WsEventDto.MessageSent").append(')') }


  override fun fromJson(reader: JsonReader): WsEventDto.MessageSent {
    var id: String? = null
    var payload: WsEventDto.MessageSent.Payload? = null
    // Each set bit marks a defaulted parameter that was not read. It starts at -1 (all bits set),
    // and only bit 0, for id, is ever used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // Clearing bit 0 records that id was supplied, turning -1 (0xffffffff) into -2
          // (0xfffffffe).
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
    // The mask equals 0xfffffffe only after the id branch has run, so id!! cannot fail on this
    // path.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return WsEventDto.MessageSent(
          id = id!!,
          payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<WsEventDto.MessageSent> = this.constructorRef ?:
        WsEventDto.MessageSent::class.java.getDeclaredConstructor(String::class.java,
        WsEventDto.MessageSent.Payload::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // On this path id is null and bit 0 is still set, so the defaults constructor substitutes the
    // default id. The trailing null fills the marker parameter slot.
    return localConstructor.newInstance(
        id,
        payload ?: throw Util.missingProperty("payload", "payload", reader),
        mask0,
        null
    )
  }


  override fun toJson(writer: JsonWriter, sent: WsEventDto.MessageSent?) {
    if (sent == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, sent.id)
    writer.name("payload")
    payloadAdapter.toJson(writer, sent.payload)
    writer.endObject()
  }
}
