/*
 * Converts the payload of an identify-me event between JSON and WsEventDto.IdentifyMe.Payload for
 * Moshi. fromJson reads the object once and requires type. It records in a bitmask which of name,
 * email and token appeared. When all three are present it calls the constructor directly.
 * Otherwise it passes the mask to Kotlin's synthetic default-argument constructor, which is found
 * by reflection and cached in constructorRef.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WsEventDto_IdentifyMe_PayloadJsonAdapter(moshi: Moshi) :
  JsonAdapter<WsEventDto.IdentifyMe.Payload>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("type", "name", "email", "token")

  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<WsEventDto.IdentifyMe.Payload>? = null

  override fun fromJson(reader: JsonReader): WsEventDto.IdentifyMe.Payload {
    reader.beginObject()
    var type: String? = null
    var name: String? = null
    var email: String? = null
    var token: String? = null
    // Every bit starts set. Reading name, email or token clears bit 1, 2 or 3 to mark that
    // parameter as supplied, even if its JSON value was null.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          email = stringAdapter.fromJson(reader)
          mask = mask and (1 shl 2).inv()
        }
        3 -> {
          token = stringAdapter.fromJson(reader)
          mask = mask and (1 shl 3).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff1 is -1 with bits 1 to 3 cleared, so all three optional keys were present. For
    // example, a payload with only name leaves the mask at 0xfffffffd, with bits 2 and 3 still
    // set, so email and token get their defaults through the reflective branch.
    if (mask == 0xfffffff1.toInt()) {
      return WsEventDto.IdentifyMe.Payload(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        name = name,
        email = email,
        token = token
      )
    } else {
      // The lookup runs only until constructorRef is filled. Threads that race both find the same
      // constructor. The trailing null fills the DefaultConstructorMarker slot.
      val localConstructor: Constructor<WsEventDto.IdentifyMe.Payload> =
          this.constructorRef ?: WsEventDto.IdentifyMe.Payload::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
          type ?: throw Util.missingProperty("type", "type", reader),
          name,
          email,
          token,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: WsEventDto.IdentifyMe.Payload?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.endObject()
  }

  /**
   * 51 is the exact length: 21 for the prefix, 29 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("WsEventDto.IdentifyMe.Payload").append(')') }
}
