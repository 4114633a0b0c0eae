/*
 * A pricing plan change: the old plan, its end date, and the new plan.
 */
package s10

import java.util.Date
import pricing.PricingPlan

data class ChangePricingPlanEntity(
    val oldPricingPlanEndDate: Date?,
    val oldPricingPlan: PricingPlan?,
    val newPricingPlan: PricingPlan?
)
