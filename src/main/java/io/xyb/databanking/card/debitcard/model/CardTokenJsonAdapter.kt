/*
 * Moshi uses this adapter to read and write CardToken as a JSON object with four required keys.
 * fromJson reads the keys in any order into local nullable slots and builds the token only after
 * the object closes. toJson always writes all four keys in a fixed order. The two delegate
 * adapters are created once per Moshi instance and reused for every call.
 */
package io.xyb.databanking.card.debitcard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CardTokenJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CardToken>() {
  /**
   * The position of each name here is the index selectName returns, and the when branches in
   * fromJson depend on it. Reordering this list without renumbering those branches would store
   * values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("provider", "d_pan_id", "token_status",
      "quaritec_card_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "provider")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "quaritecCardId")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("CardToken").append(')') }

  /**
   * Every field is required and non-null. A JSON null for any key throws unexpectedNull as soon as
   * it is read. A key that never appears throws missingProperty after the object is closed. If a
   * key repeats, the later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): CardToken {
    var provider: String? = null
    var dPanId: String? = null
    var tokenStatus: String? = null
    var quaritecCardId: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> provider = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("provider",
            "provider", reader)
        1 -> dPanId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dPanId",
            "d_pan_id", reader)
        2 -> tokenStatus = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenStatus",
            "token_status", reader)
        // The primitive long adapter rejects values that are not integers, so quaritec_card_id must
        // be a whole JSON number.
        3 -> quaritecCardId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quaritecCardId",
            "quaritec_card_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching this point with a null slot means that key was absent, so the elvis throws and
    // names both the Kotlin property and the JSON key.
    return CardToken(
      provider = provider ?: throw Util.missingProperty("provider", "provider", reader),
      dPanId = dPanId ?: throw Util.missingProperty("dPanId", "d_pan_id", reader),
      tokenStatus = tokenStatus ?: throw Util.missingProperty("tokenStatus", "token_status",
          reader),
      quaritecCardId = quaritecCardId ?: throw Util.missingProperty("quaritecCardId", "quaritec_card_id",
          reader)
    )
  }

  /**
   * This adapter never writes JSON null for the object itself; callers that need to write a
   * nullable value wrap it with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: CardToken?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("provider")
    stringAdapter.toJson(writer, value_.provider)
    writer.name("d_pan_id")
    stringAdapter.toJson(writer, value_.dPanId)
    writer.name("token_status")
    stringAdapter.toJson(writer, value_.tokenStatus)
    writer.name("quaritec_card_id")
    longAdapter.toJson(writer, value_.quaritecCardId)
    writer.endObject()
  }
}
