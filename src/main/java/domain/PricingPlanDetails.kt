/*
 * Gathers the customer's pricing plan in one record: the current and pending plan, billing status,
 * frequency and dates, the remaining allowances, and whether a plan change is needed or allowed.
 * Only the pending plan and the two billing frequencies may be null.
 */
package domain

import entity.RemainingAllowanceInfoEntity
import java.util.Date
import pricing.BillingStatusType
import pricing.PricingPlan
import v10.BillingFrequency
import z10.CurrentPlanEntity

data class PricingPlanDetails(
    val currentPlan: CurrentPlanEntity,
    val mainAccountCurrency: String,
    val billingStatus: BillingStatusType.BillingStatus,
    val mainAccountNumber: String,
    val pricingPlan: PricingPlan,
    val nextBillingCycleDate: Date,
    val pendingPricingPlan: PricingPlan?,
    val counterResetDate: Date,
    val pricingPlanChangeNeeded: Boolean,
    val pricingPlanChangeAllowed: Boolean,
    val remainingAllowancesInfo: RemainingAllowanceInfoEntity,
    val billingFrequency: BillingFrequency?,
    val pendingBillingFrequency: BillingFrequency?
)
