package z10

import domain.SubscriptionsEntity
import entity.FeesEntity
import entity.PricingEntity
import fees.Allowances
import plans.PlanConfigResponseEntity

data class CurrentPlanEntity(
    val fees: FeesEntity,
    val subscriptions: SubscriptionsEntity?,
    val allowances: Allowances,
    val pricing: PricingEntity?,
    val planConfig: PlanConfigResponseEntity?
)
