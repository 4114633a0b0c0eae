/*
 * Serializes BoostEarlyPaymentCalculationRequest as an object with an amount and a reference
 * string, the same shape as the close request. Reading fills locals first because amount is a
 * constructor argument, while the reference is a mutable inherited property that can only be set
 * after construction. A flag marks whether the reference key was seen, so an absent key does not
 * overwrite the default. Writing always emits both keys.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.xyb.datacommon.sharedmodels.MonetaryAmount

internal class BoostEarlyPaymentCalculationRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<BoostEarlyPaymentCalculationRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "quaritec_reference")

  private val monetaryAmountAdapter: JsonAdapter<MonetaryAmount> =
      moshi.adapter(MonetaryAmount::class.java, emptySet(), "amount")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "quaritecReference")

  override fun fromJson(reader: JsonReader): BoostEarlyPaymentCalculationRequest {
    var amount: MonetaryAmount? = null
    var quaritecReference: String? = null
    var quaritecReferenceSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // amount must be a non-null object: a null here throws unexpectedNull, and an absent key
        // throws missingProperty at construction.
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
    return BoostEarlyPaymentCalculationRequest(
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader)
      ).apply {
      // Example: {"amount":{...}} with no reference key leaves the flag false and the property at
      // its Request default.
      if (quaritecReferenceSet) {
        this.quaritecReference = quaritecReference
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: BoostEarlyPaymentCalculationRequest?) {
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

  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("BoostEarlyPaymentCalculationRequest")
        .append(')')
    }
}
