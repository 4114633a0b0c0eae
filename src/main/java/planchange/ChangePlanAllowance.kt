/*
 * Says whether the customer may change pricing plan. It holds the current and pending plans, the
 * fee, the charges, and the next-payment and top-up details.
 */
package planchange

import charging.ChargingDetails
import java.util.Date
import money.MonetaryAmountEntity
import pricing.PricingPlan

/**
 * The fee is plain text; the reason, charges, next payment and top-up amount may all be null.
 */
data class ChangePlanAllowance(
    val isChangePackageAllowed: Boolean,
    val pricingPlan: PricingPlan?,
    val pricingPlanEndDate: Date?,
    val pendingPricingPlan: PricingPlan?,
    val feeAmount: String,
    val reason: ChangePlanAllowance.ChangePlanAllowanceReason?,
    val chargingDetailsList: List<ChargingDetails>?,
    val nextPaymentInfo: NextPaymentEntity?,
    val topUpNeededAmount: MonetaryAmountEntity?
) {
    /**
     * UNKNOWN is the only reason listed.
     */
    enum class ChangePlanAllowanceReason { UNKNOWN }
}
