/*
 * Reads and writes CreditBuilderRepayment as a JSON object keyed due_at, paid_at, amount and
 * status. Adapters for Date, MonetaryAmount and RepaymentStatus come from the Moshi instance at
 * construction, so that instance must be able to supply all three. If one is missing, the failure
 * happens when this adapter is built, not when a document is parsed.
 */
package io.xyb.datapartnertships.creditbuilder.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import java.util.Date
import creditdomain.RepaymentStatus

class CreditBuilderRepaymentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreditBuilderRepayment>() {
  /**
   * selectName returns the position in this list, 0 to 3, and the when branches rely on that.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("due_at", "paid_at", "amount",
      "status")

  /**
   * One Date adapter serves both due_at and paid_at.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
      emptySet(), "dueAt")

  private val nullableMonetaryAmountAdapter: JsonAdapter<MonetaryAmount?> =
      moshi.adapter(MonetaryAmount::class.java, emptySet(), "amount")

  private val nullableRepaymentStatusAdapter: JsonAdapter<RepaymentStatus?> =
      moshi.adapter(RepaymentStatus::class.java, emptySet(), "status")

  override fun fromJson(reader: JsonReader): CreditBuilderRepayment? {
    var dueAt: Date? = null
    var paidAt: Date? = null
    var amount: MonetaryAmount? = null
    var status: RepaymentStatus? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Any other key gives -1 and is skipped along with its value, so extra fields in the payload
      // are tolerated.
      when (reader.selectName(options)) {
        0 -> dueAt = nullableDateAdapter.fromJson(reader)
        1 -> paidAt = nullableDateAdapter.fromJson(reader)
        2 -> amount = nullableMonetaryAmountAdapter.fromJson(reader)
        3 -> status = nullableRepaymentStatusAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys that never appeared stay null, so an empty object yields a repayment with all four
    // fields null.
    return CreditBuilderRepayment(
        dueAt = dueAt,
        paidAt = paidAt,
        amount = amount,
        status = status
    )
  }

  override fun toJson(writer: JsonWriter, value_: CreditBuilderRepayment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("due_at")
    nullableDateAdapter.toJson(writer, value_.dueAt)
    writer.name("paid_at")
    nullableDateAdapter.toJson(writer, value_.paidAt)
    writer.name("amount")
    nullableMonetaryAmountAdapter.toJson(writer, value_.amount)
    writer.name("status")
    nullableRepaymentStatusAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * The capacity of 44 is the length of the text that is built.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CreditBuilderRepayment").append(')') }
}
