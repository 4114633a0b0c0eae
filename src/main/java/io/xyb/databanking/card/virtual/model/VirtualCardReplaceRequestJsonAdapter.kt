/*
 * Converts a card replacement request to and from a JSON object that has a required reason,
 * optional notes and a reference key. fromJson reads the keys in any order into local variables
 * and checks the reason. It then builds the object through its constructor and sets the reference
 * property afterwards. toJson always writes the three keys in a fixed order, using String adapters
 * resolved once from the given Moshi instance.
 */
package io.xyb.databanking.card.virtual.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VirtualCardReplaceRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VirtualCardReplaceRequest>() {
  /**
   * selectName returns the position of each name here as the case number in fromJson, so
   * reordering these strings without also changing the branches would store values in the wrong
   * variables.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("card_replace_reason", "notes",
      "quaritec_reference")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "cardReplaceReason")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "notes")

  override fun fromJson(reader: JsonReader): VirtualCardReplaceRequest {
    var cardReplaceReason: String? = null
    var notes: String? = null
    var quaritecReference: String? = null
    // This flag records whether the reference key appeared at all. An absent key leaves the
    // property as construction left it, while an explicit null still overwrites it.
    var quaritecReference_set = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unknown keys are skipped together with their whole value, so extra fields do not fail
        // parsing.
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A reason that is present but null throws here. A reason that is absent throws
        // missingProperty only after the object is closed.
        0 -> cardReplaceReason = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("cardReplaceReason", "card_replace_reason", reader)
        1 -> notes = nullableStringAdapter.fromJson(reader)
        2 -> {
          quaritecReference = nullableStringAdapter.fromJson(reader)
          quaritecReference_set = true
        }
      }
    }
    reader.endObject()
    return VirtualCardReplaceRequest(
        cardReplaceReason ?:
            throw Util.missingProperty("cardReplaceReason", "card_replace_reason", reader),
        notes
    ).apply {
      if (quaritecReference_set) {
        this.quaritecReference = quaritecReference
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: VirtualCardReplaceRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("card_replace_reason")
    stringAdapter.toJson(writer, value_.cardReplaceReason)
    writer.name("notes")
    nullableStringAdapter.toJson(writer, value_.notes)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("VirtualCardReplaceRequest").append(')')
  }
}
