/*
 * Converts a cash advance quote option between its snake_case JSON object and a
 * CashAdvanceQuoteOption instance. The options table fixes the key order that selectName indexes
 * into, and both the when branches in fromJson and the writes in toJson follow that same order.
 * The typed adapters are fetched once from Moshi in the constructor and are shared by both
 * directions. Reading collects each value into a local and then builds the object, throwing for
 * any required key that was absent. Only after that does it assign message and status, which are
 * not constructor parameters.
 */
package io.xyb.datapartnertships.cashadvance.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.xyb.datacommon.sharedmodels.MonetaryAmount

class CashAdvanceQuoteOptionJsonAdapter(moshi: Moshi) : JsonAdapter<CashAdvanceQuoteOption>() {
  /**
   * Position in this list matters because selectName returns the index of a matched key, so "apr"
   * yields 6 and "status" yields 14. Inserting or reordering a key here without renumbering the
   * when branches in fromJson would send values into the wrong locals.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("product_type",
      "credit_amount", "fee", "total_amount", "min_amount_required_for_repayment",
      "min_remaining_balance_before_due_date", "apr", "interest",
      "fps_repayment_threshold_in_days", "due_date_in_days",
      "representative_example_due_period", "period_type", "loan_disallowed_reason",
      "message", "status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "productType")

  private val monetaryAmountAdapter: JsonAdapter<MonetaryAmount> =
      moshi.adapter<MonetaryAmount>(MonetaryAmount::class.java, emptySet(), "creditAmount")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java,
      emptySet(), "apr")

  /**
   * Used for the three day counts; a JSON number with a fraction, such as 3.5, is rejected by the
   * reader rather than truncated.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "fpsRepaymentThresholdInDays")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "periodType")

  /**
   * Looked up with the boxed Integer class so that a JSON null comes back as Kotlin null for
   * message, unlike intAdapter, which rejects null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Integer::class.java,
      emptySet(), "message")

  /**
   * Capacity 44 is the exact length of the result: 21 characters of "GeneratedJsonAdapter(", 22 of
   * the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CashAdvanceQuoteOption").append(')')
  }

  override fun fromJson(reader: JsonReader): CashAdvanceQuoteOption {
    var productType: String? = null
    var creditAmount: MonetaryAmount? = null
    var fee: MonetaryAmount? = null
    var totalAmount: MonetaryAmount? = null
    var minAmountRequiredForRepayment: MonetaryAmount? = null
    var minRemainingBalanceBeforeDueDate: MonetaryAmount? = null
    var apr: Double? = null
    var interest: Double? = null
    var fpsRepaymentThresholdInDays: Int? = null
    var dueDateInDays: Int? = null
    var repExampleDuePeriod: Int? = null
    var periodType: String? = null
    var loanDisallowedReason: String? = null
    var message: Int? = null
    // The _set flags tell an explicit JSON null apart from an absent key. With {"message": null},
    // message becomes null and its flag becomes true, so null is assigned. Omitting the key leaves
    // the instance's own value untouched.
    var message_set = false
    var status: String? = null
    var status_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Required fields reject an explicit null at once with a JsonDataException that names both
        // the Kotlin property and the JSON key; a later duplicate key simply overwrites the
        // earlier value.
        0 -> productType = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("productType", "product_type", reader)
        1 -> creditAmount = monetaryAmountAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("creditAmount", "credit_amount", reader)
        2 -> fee = monetaryAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fee", "fee",
            reader)
        3 -> totalAmount = monetaryAmountAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("totalAmount", "total_amount", reader)
        4 -> minAmountRequiredForRepayment = monetaryAmountAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("minAmountRequiredForRepayment",
            "min_amount_required_for_repayment", reader)
        5 -> minRemainingBalanceBeforeDueDate = monetaryAmountAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("minRemainingBalanceBeforeDueDate",
            "min_remaining_balance_before_due_date", reader)
        6 -> apr = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apr", "apr", reader)
        7 -> interest = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("interest",
            "interest", reader)
        8 -> fpsRepaymentThresholdInDays = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("fpsRepaymentThresholdInDays",
            "fps_repayment_threshold_in_days", reader)
        9 -> dueDateInDays = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("dueDateInDays", "due_date_in_days", reader)
        10 -> repExampleDuePeriod = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("repExampleDuePeriod", "representative_example_due_period", reader)
        // period_type and loan_disallowed_reason may be null or absent; both cases end as null in
        // the constructor call, so no flag is kept for them.
        11 -> periodType = nullableStringAdapter.fromJson(reader)
        12 -> loanDisallowedReason = nullableStringAdapter.fromJson(reader)
        13 -> {
          message = nullableIntAdapter.fromJson(reader)
          message_set = true
        }
        14 -> {
          status = nullableStringAdapter.fromJson(reader)
          status_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Missing required keys are reported only here, after the whole object is consumed, so the
    // error names the first absent key in parameter order, starting with product_type.
    reader.endObject()
    return CashAdvanceQuoteOption(
        productType = productType ?: throw Util.missingProperty("productType",
            "product_type", reader),
        creditAmount = creditAmount ?: throw Util.missingProperty("creditAmount",
            "credit_amount", reader),
        fee = fee ?: throw Util.missingProperty("fee", "fee", reader),
        totalAmount = totalAmount ?: throw Util.missingProperty("totalAmount",
            "total_amount", reader),
        minAmountRequiredForRepayment = minAmountRequiredForRepayment ?: throw
            Util.missingProperty("minAmountRequiredForRepayment",
            "min_amount_required_for_repayment", reader),
        minRemainingBalanceBeforeDueDate = minRemainingBalanceBeforeDueDate ?: throw
            Util.missingProperty("minRemainingBalanceBeforeDueDate",
            "min_remaining_balance_before_due_date", reader),
        apr = apr ?: throw Util.missingProperty("apr", "apr", reader),
        interest = interest ?: throw Util.missingProperty("interest", "interest", reader),
        fpsRepaymentThresholdInDays = fpsRepaymentThresholdInDays ?: throw
            Util.missingProperty("fpsRepaymentThresholdInDays",
            "fps_repayment_threshold_in_days", reader),
        dueDateInDays = dueDateInDays ?: throw Util.missingProperty("dueDateInDays",
            "due_date_in_days", reader),
        repExampleDuePeriod = repExampleDuePeriod ?: throw
            Util.missingProperty("repExampleDuePeriod",
            "representative_example_due_period", reader),
        periodType = periodType,
        loanDisallowedReason = loanDisallowedReason
    ).apply {
      // These are assigned after construction because message and status are not constructor
      // parameters; the flags keep an absent key from overwriting whatever value the instance
      // already holds.
      if (message_set) {
        this.message = message
      }
      if (status_set) {
        this.status = status
      }
    }
  }

  /**
   * Writes all fifteen keys in options order. Required values go through the non-null adapters,
   * while the four nullable ones either emit null or are dropped, depending on the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: CashAdvanceQuoteOption?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("product_type")
    stringAdapter.toJson(writer, value_.productType)
    writer.name("credit_amount")
    monetaryAmountAdapter.toJson(writer, value_.creditAmount)
    writer.name("fee")
    monetaryAmountAdapter.toJson(writer, value_.fee)
    writer.name("total_amount")
    monetaryAmountAdapter.toJson(writer, value_.totalAmount)
    writer.name("min_amount_required_for_repayment")
    monetaryAmountAdapter.toJson(writer, value_.minAmountRequiredForRepayment)
    writer.name("min_remaining_balance_before_due_date")
    monetaryAmountAdapter.toJson(writer, value_.minRemainingBalanceBeforeDueDate)
    writer.name("apr")
    doubleAdapter.toJson(writer, value_.apr)
    writer.name("interest")
    doubleAdapter.toJson(writer, value_.interest)
    writer.name("fps_repayment_threshold_in_days")
    intAdapter.toJson(writer, value_.fpsRepaymentThresholdInDays)
    writer.name("due_date_in_days")
    intAdapter.toJson(writer, value_.dueDateInDays)
    writer.name("representative_example_due_period")
    intAdapter.toJson(writer, value_.repExampleDuePeriod)
    writer.name("period_type")
    nullableStringAdapter.toJson(writer, value_.periodType)
    writer.name("loan_disallowed_reason")
    nullableStringAdapter.toJson(writer, value_.loanDisallowedReason)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
