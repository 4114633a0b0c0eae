/*
 * Reads and writes CreditBuilderLoan as a JSON object of nine snake_case keys. Four shared
 * delegate adapters cover money, integer, string and date values, plus one list adapter each for
 * repayments and payments. All are resolved from Moshi when the adapter is built. fromJson
 * collects each key into a local variable and builds the loan once the object ends. toJson writes
 * every key in a fixed order.
 */
package io.xyb.datapartnertships.creditbuilder.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import java.util.Date

class CreditBuilderLoanJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreditBuilderLoan>() {
  /**
   * Indices 0 to 8 follow this order and are what the when in fromJson dispatches on, so
   * insertions must renumber those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "monthly_repayment_amount", "term_length", "loan_amount", "apr", "outstanding_balance",
      "next_repayment_date", "repayments", "payments", "closed_reason")

  /**
   * This single instance serves monthly_repayment_amount, loan_amount and outstanding_balance.
   */
  private val nullableMonetaryAmountAdapter: JsonAdapter<MonetaryAmount?> =
      moshi.adapter(MonetaryAmount::class.java, emptySet(), "monthlyRepaymentAmount")

  /**
   * javaObjectType asks for the boxed Integer type, so a JSON null can become a Kotlin null
   * instead of needing a primitive int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "termLength")

  /**
   * Shared by apr and closed_reason, both kept as raw strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "apr")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "nextRepaymentDate")

  /**
   * newParameterizedType keeps the element type at runtime, so Moshi decodes each entry as
   * CreditBuilderRepayment rather than as a generic map.
   */
  private val nullableListOfCreditBuilderRepaymentAdapter:
      JsonAdapter<List<CreditBuilderRepayment>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CreditBuilderRepayment::class.java),
      emptySet(), "repayments")

  private val nullableListOfCreditBuilderPaymentAdapter: JsonAdapter<List<CreditBuilderPayment>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CreditBuilderPayment::class.java),
      emptySet(), "payments")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("CreditBuilderLoan").append(')') }

  /**
   * No key is required: an empty object {} yields a loan with all nine fields null.
   */
  override fun fromJson(reader: JsonReader): CreditBuilderLoan {
    var monthlyRepaymentAmount: MonetaryAmount? = null
    var termLength: Int? = null
    var loanAmount: MonetaryAmount? = null
    var apr: String? = null
    var outstandingBalance: MonetaryAmount? = null
    var nextRepaymentDate: Date? = null
    var repayments: List<CreditBuilderRepayment>? = null
    var payments: List<CreditBuilderPayment>? = null
    var closedReason: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys return -1 and are consumed with their values, so extra fields in the input
      // never cause a failure.
      when (reader.selectName(options)) {
        0 -> monthlyRepaymentAmount = nullableMonetaryAmountAdapter.fromJson(reader)
        1 -> termLength = nullableIntAdapter.fromJson(reader)
        2 -> loanAmount = nullableMonetaryAmountAdapter.fromJson(reader)
        3 -> apr = nullableStringAdapter.fromJson(reader)
        4 -> outstandingBalance = nullableMonetaryAmountAdapter.fromJson(reader)
        5 -> nextRepaymentDate = nullableDateAdapter.fromJson(reader)
        6 -> repayments = nullableListOfCreditBuilderRepaymentAdapter.fromJson(reader)
        7 -> payments = nullableListOfCreditBuilderPaymentAdapter.fromJson(reader)
        8 -> closedReason = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreditBuilderLoan(
        monthlyRepaymentAmount = monthlyRepaymentAmount,
        termLength = termLength,
        loanAmount = loanAmount,
        apr = apr,
        outstandingBalance = outstandingBalance,
        nextRepaymentDate = nextRepaymentDate,
        repayments = repayments,
        payments = payments,
        closedReason = closedReason
    )
  }

  override fun toJson(writer: JsonWriter, value_: CreditBuilderLoan?) {
    // A null loan throws here rather than writing JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, though reading does not depend on that order.
    writer.beginObject()
    writer.name("monthly_repayment_amount")
    nullableMonetaryAmountAdapter.toJson(writer, value_.monthlyRepaymentAmount)
    writer.name("term_length")
    nullableIntAdapter.toJson(writer, value_.termLength)
    writer.name("loan_amount")
    nullableMonetaryAmountAdapter.toJson(writer, value_.loanAmount)
    writer.name("apr")
    nullableStringAdapter.toJson(writer, value_.apr)
    writer.name("outstanding_balance")
    nullableMonetaryAmountAdapter.toJson(writer, value_.outstandingBalance)
    writer.name("next_repayment_date")
    nullableDateAdapter.toJson(writer, value_.nextRepaymentDate)
    writer.name("repayments")
    nullableListOfCreditBuilderRepaymentAdapter.toJson(writer, value_.repayments)
    writer.name("payments")
    nullableListOfCreditBuilderPaymentAdapter.toJson(writer, value_.payments)
    writer.name("closed_reason")
    nullableStringAdapter.toJson(writer, value_.closedReason)
    writer.endObject()
  }
}
