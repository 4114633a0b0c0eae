package planchange

import charging.ChargingDetails
import pricing.PricingPlan
import java.util.Date
import money.MonetaryAmountEntity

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
    enum class ChangePlanAllowanceReason { UNKNOWN }
}
