package domain

import fees.Allowances

import entity.PlanFormatEntity

import entity.PricingEntity

import entity.FeesEntity

import v10.Inquiry
import v10.FeatureSectionEntity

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
