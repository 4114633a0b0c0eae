/*
 * Converts a user-banned event, with a required id and a nested payload object, between JSON and
 * UserBanned; the payload is handled by the adapter Moshi supplies for Payload. fromJson records
 * in a bit mask whether id was read. It then calls the constructor directly, or, when id is
 * absent, calls Kotlin's defaults constructor by reflection so that id takes its declared default.
 * That constructor is looked up once and cached in constructorRef.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.UserBanned
import com.belretec.messenger.network.entity.event.WsEventDto.UserBanned.Payload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WsEventDto_UserBannedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserBanned>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "payload")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val payloadAdapter: JsonAdapter<Payload> = moshi.adapter(Payload::class.java, emptySet(),
      "payload")

  /**
   * Volatile, so a constructor cached by one thread is visible to the others. Concurrent first
   * calls may each look it up and store an equivalent value.
   */
  @Volatile
  private var constructorRef: Constructor<UserBanned>? = null

  public override fun fromJson(reader: JsonReader): UserBanned {
    var id: String? = null
    var payload: Payload? = null
    // A set bit marks a parameter that still needs its default. -1 sets every bit, and bit 0
    // belongs to id.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // Clears bit 0, so -1 (0xffffffff) becomes 0xfffffffe, marking id as supplied.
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
    // The mask equals 0xfffffffe only when id was read. payload has no default and so no bit; both
    // branches check it separately.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return UserBanned(
          id = id as String,
          payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<UserBanned> = this.constructorRef ?:
          UserBanned::class.java.getDeclaredConstructor(String::class.java, Payload::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The arguments follow the constructor lookup: id (null when absent, then replaced by the
      // default because bit 0 is still set), payload, the mask and a null marker.
      return localConstructor.newInstance(
          id,
          payload ?: throw Util.missingProperty("payload", "payload", reader),
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: UserBanned?) {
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

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("WsEventDto.UserBanned").append(')') }
}
