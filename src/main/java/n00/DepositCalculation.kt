/*
 * The outcome of a deposit: the amounts deposited and charged, an optional fee, the resulting
 * balance, the fees and pricing plan that applied, and an optional allowance summary.
 */
package n00

import entity.AllowanceSummaryEntity
import money.MonetaryAmountEntity
import pricing.PricingPlan
import v10.Fee2

data class DepositCalculation(
    val allowanceSummary: AllowanceSummaryEntity?,
    val fees: List<Fee2>,
    val pricingPlan: PricingPlan,
    val newBalance: MonetaryAmountEntity,
    val feeAmount: MonetaryAmountEntity?,
    val depositAmount: MonetaryAmountEntity,
    val chargeAmount: MonetaryAmountEntity
)
