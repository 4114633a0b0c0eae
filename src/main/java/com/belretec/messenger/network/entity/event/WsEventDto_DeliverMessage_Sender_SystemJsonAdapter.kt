/*
 * Converts the System sender of a delivered message to and from a JSON object with the keys id,
 * from and subtype, all read and written through one shared String adapter. fromJson records in a
 * bit mask whether from was present. When it was, the primary constructor is called directly; when
 * it was not, a reflectively found constructor that understands defaults fills from with the
 * class's own default instead of null. toJson writes the three keys in fixed order.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WsEventDto_DeliverMessage_Sender_SystemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WsEventDto.DeliverMessage.Sender.System>() {
  /**
   * The indices 0, 1 and 2 of these names are the branch numbers in fromJson's when, so reordering
   * the names means renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "from", "subtype")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Holds the defaults-aware constructor after the first reflective lookup; volatile so other
   * threads see the stored reference, and concurrent first calls may each look it up, with the
   * last write kept.
   */
  @Volatile
  private var constructorRef: Constructor<WsEventDto.DeliverMessage.Sender.System>? = null

  public override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Sender.System {
    var id: String? = null
    var from: String? = null
    var subtype: String? = null
    // Bit 1 stands for from: it stays set while from is absent, which tells the defaults-aware
    // constructor to use from's default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // id and subtype have no null check, so JSON null and an absent key both leave them null.
        0 -> id = stringAdapter.fromJson(reader)
        1 -> {
          from = stringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> subtype = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All parameters with default values were present, so the primary constructor can be used.
    if (mask0 == 0xfffffffd.toInt()) {
      return WsEventDto.DeliverMessage.Sender.System(id, from, subtype)
    }
    // The signature is three Strings, the Int mask and the marker type; the final null argument
    // fills the marker slot.
    val constructor = this.constructorRef ?:
        WsEventDto.DeliverMessage.Sender.System::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return constructor.newInstance(
        id,
        from,
        subtype,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: WsEventDto.DeliverMessage.Sender.System?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("from")
    stringAdapter.toJson(writer, value.from)
    writer.name("subtype")
    // The property is subType, but the JSON key stays the lowercase subtype that fromJson reads.
    stringAdapter.toJson(writer, value.subType)
    writer.endObject()
  }

  public override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Sender.System").append(')') }
}
