/*
 * Converts a message-delivered event, an id plus a nested payload object, between JSON and
 * WsEventDto.MessageDelivered. The payload is read and written by whatever adapter Moshi returns
 * for its type. Only id is tracked in the mask. The payload is required on both construction
 * paths, so a missing payload throws, while a missing id sends construction through the cached
 * default-argument constructor.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WsEventDto_MessageDeliveredJsonAdapter(moshi: Moshi) :
  JsonAdapter<WsEventDto.MessageDelivered>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "payload")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val payloadAdapter: JsonAdapter<WsEventDto.MessageDelivered.Payload> =
      moshi.adapter(WsEventDto.MessageDelivered.Payload::class.java, emptySet(), "payload")

  @Volatile
  private var constructorRef: Constructor<WsEventDto.MessageDelivered>? = null

  override fun fromJson(reader: JsonReader): WsEventDto.MessageDelivered {
    reader.beginObject()
    var id: String? = null
    var payload: WsEventDto.MessageDelivered.Payload? = null
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask = 0xfffffffe.toInt()
        }
        1 -> {
          // JSON null is rejected here. An absent key is caught after the loop by missingProperty.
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
    // This holds only if a non-null id was read, since that is the only step that sets the mask to
    // 0xfffffffe.
    if (mask == 0xfffffffe.toInt()) {
      return WsEventDto.MessageDelivered(
        id = id as String,
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
      )
    } else {
      // Here id never appeared, so the mask is still -1 and bit 0 tells the synthetic constructor
      // to use id's default. The reflective lookup runs once and is then reused from
      // constructorRef.
      val localConstructor: Constructor<WsEventDto.MessageDelivered> =
          this.constructorRef ?: WsEventDto.MessageDelivered::class.java.getDeclaredConstructor(
          String::class.java, WsEventDto.MessageDelivered.Payload::class.java,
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

  override fun toJson(writer: JsonWriter, value: WsEventDto.MessageDelivered?) {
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
   * 49 = 21 + 27 for the class name + 1.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("WsEventDto.MessageDelivered").append(')') }
}
