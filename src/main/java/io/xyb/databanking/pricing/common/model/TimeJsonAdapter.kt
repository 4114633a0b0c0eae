/*
 * Reads and writes Time as a JSON object with Moshi, where all five keys are optional and unknown
 * keys are skipped. fromJson fills local variables as keys arrive in any order and builds Time
 * once the object closes. toJson writes the keys back in the table's order, using the same
 * per-field adapters.
 */
package io.xyb.databanking.pricing.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.xyb.datacommon.sharedmodels.MonetaryAmount

public class TimeJsonAdapter(moshi: Moshi) : JsonAdapter<Time>() {
  /**
   * The indices returned by selectName follow this order, matching branches 0 through 4 in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("frequency", "price",
      "business_price", "savings_info", "discount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "frequency")

  /**
   * One adapter serves both price and business_price because both hold a MonetaryAmount, so the
   * name argument here reads price even when business_price is being handled.
   */
  private val nullableMonetaryAmountAdapter: JsonAdapter<MonetaryAmount?> =
      moshi.adapter(MonetaryAmount::class.java, emptySet(), "price")

  private val nullableSavingsInfoAdapter: JsonAdapter<SavingsInfo?> =
      moshi.adapter(SavingsInfo::class.java, emptySet(), "savingsInfo")

  private val nullableDiscountResponseAdapter: JsonAdapter<DiscountResponse?> =
      moshi.adapter(DiscountResponse::class.java, emptySet(), "discount")

  public override fun fromJson(reader: JsonReader): Time {
    var frequency: String? = null
    var price: MonetaryAmount? = null
    var businessPrice: MonetaryAmount? = null
    var savingsInfo: SavingsInfo? = null
    var discount: DiscountResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A missing key leaves its variable null, and a repeated key keeps only its last value.
        0 -> frequency = nullableStringAdapter.fromJson(reader)
        1 -> price = nullableMonetaryAmountAdapter.fromJson(reader)
        2 -> businessPrice = nullableMonetaryAmountAdapter.fromJson(reader)
        3 -> savingsInfo = nullableSavingsInfoAdapter.fromJson(reader)
        4 -> discount = nullableDiscountResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is skipped along with the name, so nested content under an unknown key is
          // consumed before the next key is read.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Time(
        frequency = frequency,
        price = price,
        businessPrice = businessPrice,
        savingsInfo = savingsInfo,
        discount = discount
    )
  }

  @Suppress("DEPRECATION")
  public override fun toJson(writer: JsonWriter, value_: Time?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null fields are still named here; the writer's serializeNulls setting decides whether they
    // are emitted.
    writer.beginObject()
    writer.name("frequency")
    nullableStringAdapter.toJson(writer, value_.frequency)
    writer.name("price")
    nullableMonetaryAmountAdapter.toJson(writer, value_.price)
    writer.name("business_price")
    nullableMonetaryAmountAdapter.toJson(writer, value_.businessPrice)
    writer.name("savings_info")
    nullableSavingsInfoAdapter.toJson(writer, value_.savingsInfo)
    writer.name("discount")
    nullableDiscountResponseAdapter.toJson(writer, value_.discount)
    writer.endObject()
  }

  /**
   * 26 is the exact length: 21 prefix characters, 4 for Time and one parenthesis.
   */
  public override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Time").append(')') }
}
