/*
 * Converts VirtualCardDeleteRequest to and from a JSON object. The reason key is required and
 * notes may be null. A third reference key is not a constructor parameter, so fromJson builds the
 * request first and assigns the reference afterwards, only when that key was present.
 */
package io.xyb.databanking.card.virtual.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VirtualCardDeleteRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VirtualCardDeleteRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("card_delete_reason", "notes",
      "quaritec_reference")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cardDeleteReason")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "notes")

  override fun fromJson(reader: JsonReader): VirtualCardDeleteRequest {
    reader.beginObject()
    var cardDeleteReason: String? = null
    var notes: String? = null
    var quaritecReference: String? = null
    var quaritec_reference_set: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for the reason fails here at once, before the rest of the object
        // is read.
        0 -> cardDeleteReason = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardDeleteReason", "card_delete_reason", reader)
        1 -> notes = nullableStringAdapter.fromJson(reader)
        2 -> {
          quaritecReference = nullableStringAdapter.fromJson(reader)
          quaritec_reference_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A reason key that never appeared fails here instead, after endObject; for example,
    // {"notes":"x"} throws a missing-property error.
    val result = VirtualCardDeleteRequest(
        cardDeleteReason = cardDeleteReason ?: throw Util.missingProperty("cardDeleteReason",
            "card_delete_reason", reader),
        notes = notes
    )
    // When the key is absent, the property keeps its initial value; a key present with null still
    // overwrites it with null.
    if (quaritec_reference_set) {
      result.quaritecReference = quaritecReference
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: VirtualCardDeleteRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("card_delete_reason")
    stringAdapter.toJson(writer, value_.cardDeleteReason)
    writer.name("notes")
    nullableStringAdapter.toJson(writer, value_.notes)
    // The reference is always written, even though it is set outside the constructor.
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("VirtualCardDeleteRequest").append(')')
    }
}
