/*
 * Converts the AgentUnassigned websocket event to and from a JSON object with keys "id" and
 * "payload", passing each value to an adapter taken from the given Moshi instance. fromJson reads
 * the keys in any order and skips unknown ones. It also keeps a bitmask of whether "id" was seen.
 * If id was seen, it calls the data-class constructor directly. If not, it looks up the defaults
 * constructor once by reflection, caches it, and lets Kotlin fill in id's declared default. toJson
 * writes both keys in a fixed order and rejects a null value.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class WsEventDto_AgentUnassignedJsonAdapter(moshi: Moshi) :
    JsonAdapter<WsEventDto.AgentUnassigned>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "payload")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val payloadAdapter: JsonAdapter<WsEventDto.AgentUnassigned.Payload> =
      moshi.adapter(WsEventDto.AgentUnassigned.Payload::class.java, emptySet(), "payload")

  @Volatile
  private var constructorRef: Constructor<WsEventDto.AgentUnassigned>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("WsEventDto.AgentUnassigned").append(')')
  }

  override fun fromJson(reader: JsonReader): WsEventDto.AgentUnassigned {
    var id: String? = null
    var payload: WsEventDto.AgentUnassigned.Payload? = null
    // Bit 0 stands for id and starts set, which means "use the default". Reading id clears it, so
    // the mask goes from -1 to -2 (0xfffffffe), the value checked after the loop.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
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
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return WsEventDto.AgentUnassigned(
        id = id as kotlin.String,
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
        )
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<WsEventDto.AgentUnassigned> = this.constructorRef ?:
        WsEventDto.AgentUnassigned::class.java.getDeclaredConstructor(String::class.java,
        WsEventDto.AgentUnassigned.Payload::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The int argument tells the defaults constructor which parameters to default. When id was
    // absent it is -1, with bit 0 set. The final null fills the marker parameter.
    return localConstructor.newInstance(
      id,
      payload ?: throw Util.missingProperty("payload", "payload", reader),
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: WsEventDto.AgentUnassigned?) {
    if (value == null) {
      throw kotlin.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("payload")
    payloadAdapter.toJson(writer, value.payload)
    writer.endObject()
  }
}
