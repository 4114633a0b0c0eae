/*
 * Converts CashAdvanceOption to and from a JSON object. The three amounts and the two day counts
 * are required; qualifying_deposit_desc may be absent or null.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.xyb.datacommon.model.ParameterisedMessage
import io.xyb.datacommon.sharedmodels.MonetaryAmount

class CashAdvanceOptionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CashAdvanceOption>() {
  /**
   * Index order matters: the three amounts are 0 to 2, the two day counts 3 and 4, and
   * qualifying_deposit_desc 5; selectName returns -1 for every other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("credit_amount",
      "min_amount_required_for_repayment", "min_remaining_balance_before_due_date",
      "fps_repayment_threshold_in_days", "due_date_in_days", "qualifying_deposit_desc")

  /**
   * One MonetaryAmount adapter serves all three amount fields, in both directions.
   */
  private val monetaryAmountAdapter: JsonAdapter<MonetaryAmount> =
      moshi.adapter(MonetaryAmount::class.java, emptySet(), "creditAmount")

  /**
   * Shared by both day counts; it is typed non-null, yet each read below still guards against a
   * null result.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "fpsRepaymentThresholdInDays")

  private val nullableParameterisedMessageAdapter: JsonAdapter<ParameterisedMessage?> =
      moshi.adapter(ParameterisedMessage::class.java, emptySet(), "qualifyingDepositDesc")

  /**
   * No presence flags are kept because every field is passed to the constructor, so an absent key
   * and a null value end the same way: an error for the five required fields and null for the
   * description.
   */
  override fun fromJson(reader: JsonReader): CashAdvanceOption {
    var creditAmount: MonetaryAmount? = null
    var minAmountRequiredForRepayment: MonetaryAmount? = null
    var minRemainingBalanceBeforeDueDate: MonetaryAmount? = null
    var fpsRepaymentThresholdInDays: Int? = null
    var dueDateInDays: Int? = null
    var qualifyingDepositDesc: ParameterisedMessage? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key given with a JSON null fails here with unexpectedNull, naming both the property
        // and the JSON key; a key that never appears fails after the loop with missingProperty
        // instead.
        0 -> creditAmount = monetaryAmountAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("creditAmount", "credit_amount", reader)
        1 -> minAmountRequiredForRepayment = monetaryAmountAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("minAmountRequiredForRepayment",
            "min_amount_required_for_repayment", reader)
        2 -> minRemainingBalanceBeforeDueDate = monetaryAmountAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("minRemainingBalanceBeforeDueDate",
            "min_remaining_balance_before_due_date", reader)
        3 -> fpsRepaymentThresholdInDays = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("fpsRepaymentThresholdInDays",
            "fps_repayment_threshold_in_days", reader)
        4 -> dueDateInDays = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("dueDateInDays", "due_date_in_days", reader)
        // The only optional field, so an explicit null is stored as it is.
        5 -> qualifyingDepositDesc = nullableParameterisedMessageAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Closing the object before the required checks means every key, unknown ones included, has
    // been consumed when a missing field is reported.
    reader.endObject()
    // Arguments are evaluated in order, so when several fields are missing the first in this list
    // is reported: with both credit_amount and due_date_in_days absent, the error names
    // creditAmount.
    return CashAdvanceOption(
        creditAmount = creditAmount ?: throw Util.missingProperty("creditAmount", "credit_amount",
            reader),
        minAmountRequiredForRepayment = minAmountRequiredForRepayment
            ?: throw Util.missingProperty("minAmountRequiredForRepayment",
            "min_amount_required_for_repayment", reader),
        minRemainingBalanceBeforeDueDate = minRemainingBalanceBeforeDueDate
            ?: throw Util.missingProperty("minRemainingBalanceBeforeDueDate",
            "min_remaining_balance_before_due_date", reader),
        fpsRepaymentThresholdInDays = fpsRepaymentThresholdInDays
            ?: throw Util.missingProperty("fpsRepaymentThresholdInDays",
            "fps_repayment_threshold_in_days", reader),
        dueDateInDays = dueDateInDays ?: throw Util.missingProperty("dueDateInDays",
            "due_date_in_days", reader),
        qualifyingDepositDesc = qualifyingDepositDesc
    )
  }

  override fun toJson(writer: JsonWriter, value_: CashAdvanceOption?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options table, and the description key is written
    // even when it is null.
    writer.beginObject()
    writer.name("credit_amount")
    monetaryAmountAdapter.toJson(writer, value_.creditAmount)
    writer.name("min_amount_required_for_repayment")
    monetaryAmountAdapter.toJson(writer, value_.minAmountRequiredForRepayment)
    writer.name("min_remaining_balance_before_due_date")
    monetaryAmountAdapter.toJson(writer, value_.minRemainingBalanceBeforeDueDate)
    writer.name("fps_repayment_threshold_in_days")
    intAdapter.toJson(writer, value_.fpsRepaymentThresholdInDays)
    writer.name("due_date_in_days")
    intAdapter.toJson(writer, value_.dueDateInDays)
    writer.name("qualifying_deposit_desc")
    nullableParameterisedMessageAdapter.toJson(writer, value_.qualifyingDepositDesc)
    writer.endObject()
  }

  /**
   * 39 is the exact result length: 21 for the prefix, 17 for CashAdvanceOption and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("CashAdvanceOption").append(')') }
}
