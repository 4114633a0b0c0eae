/*
 * Limits tied to a pricing plan, built from the plan alone through forPlan.
 */
package billing

data class PricingPlanLimits(val plan: PricingPlan) {
    companion object {
        fun forPlan(plan: PricingPlan) = PricingPlanLimits(plan)
    }
}
