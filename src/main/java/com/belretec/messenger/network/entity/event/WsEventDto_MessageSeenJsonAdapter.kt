/*
 * Converts a message-seen event, an id plus a nested payload, between JSON and
 * WsEventDto.MessageSeen for Moshi. The loop skips unknown keys and rejects explicit nulls for
 * both fields. The mask then chooses between a direct constructor call, when id was read, and the
 * reflective default-argument constructor, when it was not. The payload must be present on either
 * path.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WsEventDto_MessageSeenJsonAdapter(moshi: Moshi) : JsonAdapter<WsEventDto.MessageSeen>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "payload")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val payloadAdapter: JsonAdapter<WsEventDto.MessageSeen.Payload> =
      moshi.adapter(WsEventDto.MessageSeen.Payload::class.java, emptySet(), "payload")

  @Volatile
  private var constructorRef: Constructor<WsEventDto.MessageSeen>? = null

  override fun fromJson(reader: JsonReader): WsEventDto.MessageSeen {
    reader.beginObject()
    var id: String? = null
    var payload: WsEventDto.MessageSeen.Payload? = null
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // Only bit 0 (id) is tracked. A successful read sets the mask to 0xfffffffe, which is
          // exactly the value tested after the loop for the direct call.
          mask = 0xfffffffe.toInt()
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
    if (mask == 0xfffffffe.toInt()) {
      return WsEventDto.MessageSeen(
        id = id as String,
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
      )
    } else {
      // Here id was absent, so it stays null and the mask is -1. The synthetic default-argument
      // constructor, fetched on first need and cached, fills id from its default while payload is
      // still required.
      val localConstructor: Constructor<WsEventDto.MessageSeen> =
          this.constructorRef ?: WsEventDto.MessageSeen::class.java.getDeclaredConstructor(
          String::class.java, WsEventDto.MessageSeen.Payload::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
          id,
          payload ?: throw Util.missingProperty("payload", "payload", reader),
          mask,
          null
      )
    }
  }

  /**
   * Writes both keys on every call and hands payload to its own adapter. A null value throws
   * unless the adapter is wrapped with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: WsEventDto.MessageSeen?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("payload")
    payloadAdapter.toJson(writer, value.payload)
    writer.endObject()
  }

  /**
   * 44 = 21 + 22 for the class name + 1.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("WsEventDto.MessageSeen").append(')') }
}
