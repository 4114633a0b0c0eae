/*
 * Billing state of an account: its status, current and pending pricing plan, payment and
 * counter-reset dates, and free-withdrawal counts. Every field has a default, so an empty instance
 * can be built.
 */
package billing

import java.util.Date

/**
 * pricingPlanLimits defaults to the limits of pricingPlan, so passing only a plan gives matching
 * limits. Both dates default to the moment the instance is constructed.
 */
data class BillingEntity(
    val billingStatus: Status = Status.UNKNOWN,
    val pricingPlan: PricingPlan = PricingPlan.NULL,
    val pricingPlanLimits: PricingPlanLimits = PricingPlanLimits.forPlan(pricingPlan),
    val nextPaymentDate: Date = Date(),
    val isFeesEnabled: Boolean = false,
    val totalFreeWithdrawals: Int = 0,
    val freeWithdrawalsLeft: Int = 0,
    val mainAccountNumber: String = "",
    val mainAccountCurrency: String = "",
    val counterResetDate: Date = Date(),
    val pendingPricingPlan: PricingPlan = PricingPlan.NULL,
    val pricingPlanChangeNeeded: Boolean = false
) {
    enum class Status { ACTIVE, OVERDUE, SUSPENDED, UNKNOWN }
}
