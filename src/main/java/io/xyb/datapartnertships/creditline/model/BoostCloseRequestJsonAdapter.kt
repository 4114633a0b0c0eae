/*
 * Converts BoostCloseRequest to and from a JSON object with a required amount and an optional
 * reference string. fromJson collects both members in locals and builds the request from amount.
 * It then copies the reference onto the inherited property only when the key appeared, so an
 * absent key leaves the Request default untouched. toJson always writes both keys and emits null
 * for a missing reference.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.xyb.datacommon.sharedmodels.MonetaryAmount

internal class BoostCloseRequestJsonAdapter(moshi: Moshi) : JsonAdapter<BoostCloseRequest>() {
  /**
   * Branch numbers in fromJson follow this order: 0 is amount and 1 is the reference key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "quaritec_reference")

  private val monetaryAmountAdapter: JsonAdapter<MonetaryAmount> =
      moshi.adapter(MonetaryAmount::class.java, emptySet(), "amount")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "quaritecReference")

  override fun fromJson(reader: JsonReader): BoostCloseRequest {
    var amount: MonetaryAmount? = null
    var quaritecReference: String? = null
    // Tells an explicit null apart from an absent key.
    var quaritecReferenceSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for amount fails at once with unexpectedNull, while a missing key fails
        // later with missingProperty.
        0 -> amount = monetaryAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
            "amount", reader)
        1 -> {
          quaritecReference = nullableStringAdapter.fromJson(reader)
          quaritecReferenceSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BoostCloseRequest(
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader)
      ).apply {
      if (quaritecReferenceSet) {
        this.quaritecReference = quaritecReference
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: BoostCloseRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    monetaryAmountAdapter.toJson(writer, value_.amount)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("BoostCloseRequest").append(')')
    }
}
