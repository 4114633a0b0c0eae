/*
 * Reads and writes PinRequestFailureRequest JSON with Moshi. The required card_id and reason_given
 * go into the constructor. A third key is assigned after construction, and only if present in the
 * input. toJson writes all three fields in a fixed order.
 */
package io.xyb.databanking.card.pin.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PinRequestFailureRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PinRequestFailureRequest>() {
  /**
   * The index order here drives the numbered branches in fromJson, so reordering these names means
   * renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("card_id", "reason_given",
      "quaritec_reference")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "cardId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "reasonGiven")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "quaritecReference")

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("PinRequestFailureRequest").append(')') }

  public override fun fromJson(reader: JsonReader): PinRequestFailureRequest {
    var cardId: Long? = null
    var reasonGiven: String? = null
    var quaritecReference: String? = null
    // Separates an absent third key, which leaves the property untouched, from an explicit null,
    // which overwrites it with null.
    var quaritecReference_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null card_id fails here as unexpected; an absent one fails after the loop as a missing
        // property.
        0 -> cardId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardId", "card_id",
            reader)
        1 -> reasonGiven = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("reasonGiven", "reason_given", reader)
        2 -> {
          quaritecReference = nullableStringAdapter.fromJson(reader)
          quaritecReference_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The constructor takes only the two required fields, so the third one has to be set on the
    // built object.
    val result = PinRequestFailureRequest(
        cardId = cardId ?: throw Util.missingProperty("cardId", "card_id", reader),
        reasonGiven = reasonGiven ?: throw Util.missingProperty("reasonGiven", "reason_given",
            reader)
        )
    if (quaritecReference_set) {
      result.quaritecReference = quaritecReference
    }
    return result
  }

  public override fun toJson(writer: JsonWriter, value: PinRequestFailureRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("card_id")
    longAdapter.toJson(writer, value.cardId)
    writer.name("reason_given")
    stringAdapter.toJson(writer, value.reasonGiven)

    // The third field is written on every call, including when it holds null.
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value.quaritecReference)

    writer.endObject()
  }
}
