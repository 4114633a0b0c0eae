/*
 * Reads and writes DepositCalculationResponse as a JSON object with snake_case keys, using
 * delegate adapters built once from the given Moshi instance. fromJson matches each key to an
 * index in options, decodes the value with the matching delegate, skips unknown keys and then
 * builds the response, throwing when a required value is null or absent. The message and status
 * keys are tracked separately and assigned after construction because they are not constructor
 * parameters. toJson writes every key in a fixed order, including message and status.
 */
package io.xyb.databanking.deposits.depositcalculation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import io.xyb.databanking.pricing.common.model.FeeResponse
import io.xyb.datacommon.sharedmodels.MonetaryAmount

import pricing.PricingPlan

class DepositCalculationResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DepositCalculationResponse>() {
  /**
   * selectName returns a key's position in this list, so the when branches in fromJson depend on
   * this order; for example "new_balance" is 3 and "status" is 8.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("allowance_summary", "fees",
      "pricing_tier", "new_balance", "fee_amount", "deposit_amount", "charge_amount", "message",
      "status")

  private val nullableAllowanceSummaryAdapter: JsonAdapter<AllowanceSummary?> =
      moshi.adapter<AllowanceSummary?>(AllowanceSummary::class.java, emptySet(), "allowanceSummary")

  private val listOfFeeResponseAdapter: JsonAdapter<List<FeeResponse>> =
      moshi.adapter<List<FeeResponse>>(Types.newParameterizedType(List::class.java,
      FeeResponse::class.java), emptySet(), "fees")

  private val pricingPlanAdapter: JsonAdapter<PricingPlan> =
      moshi.adapter<PricingPlan>(PricingPlan::class.java, emptySet(), "pricingPlan")

  /**
   * One adapter serves newBalance, depositAmount and chargeAmount; the property name passed is
   * only the first of them.
   */
  private val monetaryAmountAdapter: JsonAdapter<MonetaryAmount> =
      moshi.adapter<MonetaryAmount>(MonetaryAmount::class.java, emptySet(), "newBalance")

  private val nullableMonetaryAmountAdapter: JsonAdapter<MonetaryAmount?> =
      moshi.adapter<MonetaryAmount?>(MonetaryAmount::class.java, emptySet(), "feeAmount")

  /**
   * Int::class.javaObjectType asks for the boxed type so that a JSON null can be decoded.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "status")

  override fun toString(): String = "GeneratedJsonAdapter(" + "DepositCalculationResponse" + ")"

  override fun fromJson(reader: JsonReader): DepositCalculationResponse {
    var allowanceSummary: AllowanceSummary? = null
    var fees: List<FeeResponse>? = null
    var pricingPlan: PricingPlan? = null
    var newBalance: MonetaryAmount? = null
    var feeAmount: MonetaryAmount? = null
    var depositAmount: MonetaryAmount? = null
    var chargeAmount: MonetaryAmount? = null
    // Each Set flag records whether the key appeared at all, so an absent key can be told apart
    // from an explicit null.
    var message: Int? = null
    var messageSet = false
    var status: String? = null
    var statusSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> allowanceSummary = nullableAllowanceSummaryAdapter.fromJson(reader)
        // A JSON null for a required field fails at once with unexpectedNull, naming both the
        // Kotlin property and the JSON key.
        1 -> fees = listOfFeeResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fees",
            "fees", reader)
        2 -> pricingPlan = pricingPlanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pricingPlan",
            "pricing_tier", reader)
        3 -> newBalance = monetaryAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newBalance",
            "new_balance", reader)
        // Nullable fields accept a JSON null and an absent key alike; both leave the local as
        // null.
        4 -> feeAmount = nullableMonetaryAmountAdapter.fromJson(reader)
        5 -> depositAmount = monetaryAmountAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("depositAmount", "deposit_amount", reader)
        6 -> chargeAmount = monetaryAmountAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("chargeAmount", "charge_amount", reader)
        7 -> {
          message = nullableIntAdapter.fromJson(reader)
          messageSet = true
        }
        8 -> {
          status = nullableStringAdapter.fromJson(reader)
          statusSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required locals that are still null here mean their key never appeared, so missingProperty
    // is thrown; for example, an object without "charge_amount" fails on chargeAmount.
    return DepositCalculationResponse(
        allowanceSummary = allowanceSummary,
        fees = fees ?: throw Util.missingProperty("fees", "fees", reader),
        pricingPlan = pricingPlan ?: throw Util.missingProperty("pricingPlan", "pricing_tier",
            reader),
        newBalance = newBalance ?: throw Util.missingProperty("newBalance", "new_balance", reader),
        feeAmount = feeAmount,
        depositAmount = depositAmount ?:
            throw Util.missingProperty("depositAmount", "deposit_amount", reader),
        chargeAmount = chargeAmount ?:
            throw Util.missingProperty("chargeAmount", "charge_amount", reader)
    ).apply {
      // Assigning only when the key was read keeps the value the new instance already holds when
      // message or status is absent.
      if (messageSet) {
        this.message = message
      }
      if (statusSet) {
        this.status = status
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: DepositCalculationResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("allowance_summary")
    nullableAllowanceSummaryAdapter.toJson(writer, value.allowanceSummary)
    writer.name("fees")
    listOfFeeResponseAdapter.toJson(writer, value.fees)
    writer.name("pricing_tier")
    pricingPlanAdapter.toJson(writer, value.pricingPlan)
    writer.name("new_balance")
    monetaryAmountAdapter.toJson(writer, value.newBalance)
    writer.name("fee_amount")
    nullableMonetaryAmountAdapter.toJson(writer, value.feeAmount)
    writer.name("deposit_amount")
    monetaryAmountAdapter.toJson(writer, value.depositAmount)
    writer.name("charge_amount")
    monetaryAmountAdapter.toJson(writer, value.chargeAmount)
    // message and status are written too, so a response read by fromJson keeps them when it is
    // written back.
    writer.name("message")
    nullableIntAdapter.toJson(writer, value.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.endObject()
  }
}
