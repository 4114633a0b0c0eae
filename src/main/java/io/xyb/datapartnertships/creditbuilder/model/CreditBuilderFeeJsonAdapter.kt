/*
 * Converts CreditBuilderFee to and from a JSON object with the keys paid_at, amount and status.
 * Each value is handed to its own adapter, taken from the Moshi instance once at construction.
 * fromJson accepts keys in any order, leaves absent keys null and drops unknown ones. toJson
 * always emits the three keys in a fixed order.
 */
package io.xyb.datapartnertships.creditbuilder.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import java.util.Date
import p50.FeeStatus

class CreditBuilderFeeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreditBuilderFee>() {
  /**
   * The position of each name is the index selectName returns in fromJson (0 paid_at, 1 amount, 2
   * status), so reordering here means changing the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "paid_at", "amount", "status")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "paidAt")

  private val nullableMonetaryAmountAdapter: JsonAdapter<MonetaryAmount?> =
      moshi.adapter(MonetaryAmount::class.java, emptySet(), "amount")

  private val nullableRepaymentStatusAdapter: JsonAdapter<FeeStatus?> = moshi.adapter(FeeStatus::class.java,
      emptySet(), "status")

  /**
   * The capacity is the exact output length: 21 characters for the prefix, 16 for the class name
   * and 1 for the closing parenthesis, giving 38.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CreditBuilderFee").append(')') }

  override fun fromJson(reader: JsonReader): CreditBuilderFee {
    var paidAt: Date? = null
    var amount: MonetaryAmount? = null
    var status: FeeStatus? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a key not in options without consuming it, so skipName must run
      // before skipValue discards the value, including any nested object.
      when (reader.selectName(options)) {
        0 -> paidAt = nullableDateAdapter.fromJson(reader)
        1 -> amount = nullableMonetaryAmountAdapter.fromJson(reader)
        2 -> status = nullableRepaymentStatusAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key repeated in the input keeps its last value, and nothing checks that any key was
    // present.
    return CreditBuilderFee(
        paidAt = paidAt,
        amount = amount,
        status = status
    )
  }

  override fun toJson(writer: JsonWriter, value_: CreditBuilderFee?) {
    // The parameter is nullable only because JsonAdapter declares it so; a null here throws
    // instead of producing a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("paid_at")
    nullableDateAdapter.toJson(writer, value_.paidAt)
    writer.name("amount")
    nullableMonetaryAmountAdapter.toJson(writer, value_.amount)
    writer.name("status")
    nullableRepaymentStatusAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
