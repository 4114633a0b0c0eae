/*
 * Converts a user-unbanned event, with a required id and a nested payload object, between JSON and
 * UserUnbanned, passing the payload to Moshi's adapter for Payload. During parsing, a bit mask
 * tracks whether id appeared. If it did, the constructor is called directly. If not, Kotlin's
 * defaults constructor is invoked by reflection so that id gets its declared default, and that
 * constructor is then cached in constructorRef for later calls.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.UserUnbanned
import com.belretec.messenger.network.entity.event.WsEventDto.UserUnbanned.Payload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WsEventDto_UserUnbannedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserUnbanned>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "payload")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val payloadAdapter: JsonAdapter<Payload> = moshi.adapter(Payload::class.java, emptySet(),
      "payload")

  /**
   * Volatile makes a constructor cached on one thread visible to the others. A race on the first
   * call only repeats the lookup and stores an equivalent value.
   */
  @Volatile
  private var constructorRef: Constructor<UserUnbanned>? = null

  public override fun fromJson(reader: JsonReader): UserUnbanned {
    var id: String? = null
    var payload: Payload? = null
    // Starts with every bit set, meaning every defaultable parameter is missing. Bit 0 stands for
    // id.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // Clearing bit 0 turns -1 (0xffffffff) into 0xfffffffe, which records that id came from
          // the JSON.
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
    // Reaching 0xfffffffe means id was present. payload has no default value, so it takes no bit
    // and is checked for absence in each branch.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return UserUnbanned(
          id = id as String,
          payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<UserUnbanned> = this.constructorRef ?:
          UserUnbanned::class.java.getDeclaredConstructor(String::class.java, Payload::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The arguments are id (null if it was missing; bit 0 tells the constructor to use the
      // default instead), payload, the mask, and null for the marker parameter.
      return localConstructor.newInstance(
          id,
          payload ?: throw Util.missingProperty("payload", "payload", reader),
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: UserUnbanned?) {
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

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("WsEventDto.UserUnbanned").append(')') }
}
