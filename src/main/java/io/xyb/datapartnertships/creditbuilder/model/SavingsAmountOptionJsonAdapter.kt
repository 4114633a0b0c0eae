/*
 * Reads and writes SavingsAmountOption as a JSON object with the keys amount and apr. The amount
 * goes to a MonetaryAmount adapter and the number to a boxed Double adapter, and both are fetched
 * once from Moshi at construction.
 */
package io.xyb.datapartnertships.creditbuilder.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.xyb.datacommon.sharedmodels.MonetaryAmount

class SavingsAmountOptionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SavingsAmountOption>() {
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "apr")

  private val nullableMonetaryAmountAdapter: JsonAdapter<MonetaryAmount?> =
      moshi.adapter(MonetaryAmount::class.java, emptySet(), "amount")

  /**
   * javaObjectType asks for the boxed java.lang.Double adapter, so a null apr can be represented,
   * which the primitive type would not allow.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "apr")

  override fun fromJson(reader: JsonReader): SavingsAmountOption? {
    var amount: MonetaryAmount? = null
    var apr: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is amount and 1 is apr, matching the order in options.
      when (reader.selectName(options)) {
        0 -> amount = nullableMonetaryAmountAdapter.fromJson(reader)
        1 -> apr = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SavingsAmountOption(
        amount = amount,
        apr = apr
    )
  }

  /**
   * Null input throws instead of writing JSON null; wrapping with nullSafe() handles that case.
   */
  override fun toJson(writer: JsonWriter, value_: SavingsAmountOption?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    nullableMonetaryAmountAdapter.toJson(writer, value_.amount)
    writer.name("apr")
    nullableDoubleAdapter.toJson(writer, value_.apr)
    writer.endObject()
  }

  /**
   * 41 matches the length of the built text.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("SavingsAmountOption").append(')') }
}
