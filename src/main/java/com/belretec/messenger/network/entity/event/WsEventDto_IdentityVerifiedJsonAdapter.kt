/*
 * Converts an identity-verified event, which holds only an id, between JSON and
 * WsEventDto.IdentityVerified for Moshi. Unknown keys are skipped. An id that is present must be
 * non-null. If id is absent, the mask stays at -1, so the reflectively found default-argument
 * constructor supplies id's default.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WsEventDto_IdentityVerifiedJsonAdapter(moshi: Moshi) :
  JsonAdapter<WsEventDto.IdentityVerified>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  @Volatile
  private var constructorRef: Constructor<WsEventDto.IdentityVerified>? = null

  override fun fromJson(reader: JsonReader): WsEventDto.IdentityVerified {
    reader.beginObject()
    var id: String? = null
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // Clearing bit 0 marks id as supplied. The mask reaches this value only after a non-null
          // id was stored, which is why the "id as String" cast below holds.
          mask = 0xfffffffe.toInt()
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
      return WsEventDto.IdentityVerified(
        id = id as String
      )
    } else {
      // Reached only when id never appeared. The constructor is looked up once and kept in
      // constructorRef for later calls.
      val localConstructor: Constructor<WsEventDto.IdentityVerified> =
          this.constructorRef ?: WsEventDto.IdentityVerified::class.java.getDeclaredConstructor(
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
          id,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: WsEventDto.IdentityVerified?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.endObject()
  }

  /**
   * 49 = 21 for the prefix + 27 for the name + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("WsEventDto.IdentityVerified").append(')') }
}
