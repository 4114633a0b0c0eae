/*
 * One pricing tier: its fees, subscriptions, allowances, price, availability and display formats.
 * Only fees, allowances and available are required, and the two feature lists may hold null
 * entries.
 */
package domain

import entity.FeesEntity
import entity.PlanFormatEntity
import entity.PricingEntity
import fees.Allowances
import v10.FeatureSectionEntity
import v10.Inquiry

data class TierEntity(
    val fees: FeesEntity,
    val subscriptions: SubscriptionsEntity?,
    val allowances: Allowances,
    val pricing: PricingEntity?,
    val available: Boolean,
    val planFormat: PlanFormatEntity?,
    val featureFormat: List<Inquiry?>?,
    val featureSection: List<FeatureSectionEntity?>?
)
