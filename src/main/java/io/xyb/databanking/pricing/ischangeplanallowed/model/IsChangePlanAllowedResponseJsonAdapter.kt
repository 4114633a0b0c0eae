/*
 * Reads and writes IsChangePlanAllowedResponse as JSON without reflection. The constructor asks
 * Moshi for one delegate adapter per field type. fromJson matches each key by its index in options
 * and collects values into locals. It then builds the response and sets message and status
 * afterwards, because they are not constructor parameters. toJson writes all eleven keys in a
 * fixed order through the same delegates.
 */
package io.xyb.databanking.pricing.ischangeplanallowed.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import pricing.PricingPlan
import planchange.ChangePlanAllowance.ChangePlanAllowanceReason
import java.util.Date

class IsChangePlanAllowedResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IsChangePlanAllowedResponse>() {
  /**
   * selectName returns a name's position in this list, and fromJson's branches 0 to 10 depend on
   * that position. Reordering or inserting names here means renumbering those branches to match.
   * message and status are the two keys with no constructor parameter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("is_change_package_allowed",
      "pricing_package", "pricing_package_end_date", "pending_pricing_package", "fee_amount",
      "reason", "charging_details", "next_payment_info", "top_up_needed_value", "message",
      "status")

  /**
   * A null from this delegate is rejected in fromJson, because the property is a non-null Boolean.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isChangePackageAllowed")

  private val nullablePricingPlanAdapter: JsonAdapter<PricingPlan?> =
      moshi.adapter(PricingPlan::class.java, emptySet(), "pricingPlan")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "pricingPlanEndDate")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "feeAmount")

  private val nullableReasonTypeAdapter: JsonAdapter<ChangePlanAllowanceReason?> =
      moshi.adapter(ChangePlanAllowanceReason::class.java, emptySet(), "reason")

  private val nullableListOfChargingDetailsResponseAdapter:
      JsonAdapter<List<ChargingDetailsResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ChargingDetailsResponse::class.java),
      emptySet(), "chargingDetailsList")

  private val nullableNextPaymentInfoAdapter: JsonAdapter<NextPaymentInfo?> =
      moshi.adapter(NextPaymentInfo::class.java, emptySet(), "nextPaymentInfo")

  private val nullableMonetaryAmountAdapter: JsonAdapter<MonetaryAmount?> =
      moshi.adapter(MonetaryAmount::class.java, emptySet(), "topUpNeededAmount")

  /**
   * The message key is decoded as a nullable Int and status as a nullable String, each with its
   * own delegate.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun toString(): String = "GeneratedJsonAdapter(IsChangePlanAllowedResponse)"

  /**
   * Unknown keys are skipped. Required keys are checked twice: once for an explicit null while
   * reading and once for absence after the object closes.
   */
  override fun fromJson(reader: JsonReader): IsChangePlanAllowedResponse {
    var isChangePackageAllowed: Boolean? = null
    var pricingPlan: PricingPlan? = null
    var pricingPlanEndDate: Date? = null
    var pendingPricingPlan: PricingPlan? = null
    var feeAmount: String? = null
    var reason: ChangePlanAllowanceReason? = null
    var chargingDetailsList: List<ChargingDetailsResponse>? = null
    var nextPaymentInfo: NextPaymentInfo? = null
    var topUpNeededAmount: MonetaryAmount? = null
    var message: Int? = null
    // These flags tell apart an absent key from a key that is present with a null value. For
    // example, a body without "status" leaves the inherited status untouched, while "status": null
    // sets it to null.
    var messageSet: Boolean = false
    var status: String? = null
    var statusSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here through unexpectedNull. A key that never appears is
          // reported later through missingProperty.
          isChangePackageAllowed = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isChangePackageAllowed", "is_change_package_allowed", reader)
        }
        // If a key repeats, each branch simply reassigns its local, so the last occurrence wins.
        1 -> pricingPlan = nullablePricingPlanAdapter.fromJson(reader)
        2 -> pricingPlanEndDate = nullableDateAdapter.fromJson(reader)
        3 -> pendingPricingPlan = nullablePricingPlanAdapter.fromJson(reader)
        4 -> {
          feeAmount = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("feeAmount", "fee_amount", reader)
        }
        5 -> reason = nullableReasonTypeAdapter.fromJson(reader)
        6 -> chargingDetailsList = nullableListOfChargingDetailsResponseAdapter.fromJson(reader)
        7 -> nextPaymentInfo = nullableNextPaymentInfoAdapter.fromJson(reader)
        8 -> topUpNeededAmount = nullableMonetaryAmountAdapter.fromJson(reader)
        9 -> {
          message = nullableIntAdapter.fromJson(reader)
          messageSet = true
        }
        10 -> {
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
    // endObject must follow the loop so that the reader is positioned after this object for the
    // caller.
    reader.endObject()
    // Construction happens only after every key has been read, so missing required values can be
    // detected at this point.
    return IsChangePlanAllowedResponse(
        isChangePackageAllowed = isChangePackageAllowed ?:
            throw Util.missingProperty("isChangePackageAllowed", "is_change_package_allowed",
            reader),
        pricingPlan = pricingPlan,
        pricingPlanEndDate = pricingPlanEndDate,
        pendingPricingPlan = pendingPricingPlan,
        feeAmount = feeAmount ?: throw Util.missingProperty("feeAmount", "fee_amount", reader),
        reason = reason,
        chargingDetailsList = chargingDetailsList,
        nextPaymentInfo = nextPaymentInfo,
        topUpNeededAmount = topUpNeededAmount
    ).apply {
      // These assignments run on the finished instance, because message and status are properties
      // outside the constructor.
      if (messageSet) {
        this.message = message
      }
      if (statusSet) {
        this.status = status
      }
    }
  }

  /**
   * A null value is refused outright; nullable use needs nullSafe(). Every key is always written,
   * including those whose value is null, in the same order as options.
   */
  override fun toJson(writer: JsonWriter, value_: IsChangePlanAllowedResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_change_package_allowed")
    booleanAdapter.toJson(writer, value_.isChangePackageAllowed)
    writer.name("pricing_package")
    nullablePricingPlanAdapter.toJson(writer, value_.pricingPlan)
    writer.name("pricing_package_end_date")
    nullableDateAdapter.toJson(writer, value_.pricingPlanEndDate)
    writer.name("pending_pricing_package")
    nullablePricingPlanAdapter.toJson(writer, value_.pendingPricingPlan)
    writer.name("fee_amount")
    stringAdapter.toJson(writer, value_.feeAmount)
    writer.name("reason")
    nullableReasonTypeAdapter.toJson(writer, value_.reason)
    writer.name("charging_details")
    nullableListOfChargingDetailsResponseAdapter.toJson(writer, value_.chargingDetailsList)
    writer.name("next_payment_info")
    nullableNextPaymentInfoAdapter.toJson(writer, value_.nextPaymentInfo)
    writer.name("top_up_needed_value")
    nullableMonetaryAmountAdapter.toJson(writer, value_.topUpNeededAmount)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
