/*
 * Reads and writes BoostClearArrearsRequest, pairing the constructor's required amount with
 * quaritecReference, a mutable property that the class does not declare itself. fromJson builds the
 * object from amount first and assigns quaritecReference afterward, because it is not a constructor
 * parameter. toJson always names both keys.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.xyb.datacommon.sharedmodels.MonetaryAmount

class BoostClearArrearsRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BoostClearArrearsRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "quaritec_reference")

  private val monetaryAmountAdapter: JsonAdapter<MonetaryAmount> =
      moshi.adapter(MonetaryAmount::class.java, emptySet(), "amount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "quaritecReference")

  override fun fromJson(reader: JsonReader): BoostClearArrearsRequest {
    var amount: MonetaryAmount? = null
    var quaritecReference: String? = null
    // Records whether the key appeared at all, apart from its value, so an explicit JSON null can
    // be told from an absent key.
    var quaritecReference_set = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          amount = monetaryAmountAdapter.fromJson(reader)
          if (amount == null) {
            throw Util.unexpectedNull("amount", "amount", reader)
          }
        }
        1 -> {
          // The nullable adapter accepts a JSON null here, and the key still counts as set.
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
    // A missing amount throws missingProperty before any object exists. An absent quaritec_reference
    // leaves the value the object had after construction, while "quaritec_reference": null
    // overwrites it with null.
    return BoostClearArrearsRequest(
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader)
    ).apply {
      if (quaritecReference_set) {
        this.quaritecReference = quaritecReference
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: BoostClearArrearsRequest?) {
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

  /**
   * Capacity 46 is the exact length: 21 for the prefix, 24 for the type name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(")
    .append("BoostClearArrearsRequest")
    .append(')') }
}
