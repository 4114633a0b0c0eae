/*
 * Describes the JSON body of the reply to a change-plan-allowed query and turns it into a
 * ChangePlanAllowance domain value. Moshi decodes the body into this class, then toEntity copies
 * the plain fields across and converts each nested response object through its own toEntity.
 */
package io.xyb.databanking.pricing.ischangeplanallowed.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import pricing.PricingPlan
import planchange.ChangePlanAllowance
import java.util.Date

/**
 * Only is_change_package_allowed and fee_amount are non-null, so decoding fails when either is
 * missing or null; every other key may be absent and then stays null.
 */
@JsonClass(generateAdapter = true)
data class IsChangePlanAllowedResponse(
        @Json(name = "is_change_package_allowed") val isChangePackageAllowed: Boolean,
        @Json(name = "pricing_package") val pricingPlan: PricingPlan?,
        @Json(name = "pricing_package_end_date") val pricingPlanEndDate: Date?,
        @Json(name = "pending_pricing_package") val pendingPricingPlan: PricingPlan?,
        @Json(name = "fee_amount") val feeAmount: String,
        @Json(name = "reason") val reason: ChangePlanAllowance.ChangePlanAllowanceReason?,
        @Json(name = "charging_details") val chargingDetailsList: List<ChargingDetailsResponse>?,
        @Json(name = "next_payment_info") val nextPaymentInfo: NextPaymentInfo?,
        @Json(name = "top_up_needed_value") val topUpNeededAmount: MonetaryAmount?
) : BaseResponse<ChangePlanAllowance>() {
    /**
     * Arguments are positional, so their order must match the ChangePlanAllowance constructor.
     * Null nested values stay null through the safe calls, and an empty charging list maps to an
     * empty list.
     */
    override fun toEntity() = ChangePlanAllowance(
            isChangePackageAllowed,
            pricingPlan,
            pricingPlanEndDate,
            pendingPricingPlan,
            feeAmount,
            reason,
            chargingDetailsList?.map { it.toEntity() },
            nextPaymentInfo?.toEntity(),
            topUpNeededAmount?.toEntity()
    )
}
