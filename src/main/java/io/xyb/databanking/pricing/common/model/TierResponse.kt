/*
 * Holds one pricing tier as parsed from JSON and maps it to a TierEntity by converting each nested
 * response to its entity. Fees and allowances are required and converted directly, while the other
 * parts stay null when absent.
 */
package io.xyb.databanking.pricing.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import fees.Allowances as AllowancesEntity
import entity.FeesEntity
import entity.PlanFormatEntity
import entity.PricingEntity
import domain.SubscriptionsEntity
import domain.TierEntity

@JsonClass(generateAdapter = true)
data class TierResponse(
    @Json(name = "fees") val fees: FeesResponse,
    @Json(name = "subscriptions") val subscriptions: SubscriptionsResponse?,
    @Json(name = "allowances") val allowances: AllowancesResponse,
    @Json(name = "pricing") val pricing: Pricing?,
    @Json(name = "available") val available: Boolean?,
    @Json(name = "plan_format") val planFormat: PlanFormat?,
    @Json(name = "feature_format") val featureFormat: List<FeatureFormat?>?,
    @Json(name = "feature_section") val featureSection: List<FeatureSection?>?)
        : EntityConvertible<TierEntity> {
    override fun toEntity(): TierEntity {
        val fees: FeesEntity = fees.toEntity()
        val subscriptions: SubscriptionsEntity? = subscriptions?.toEntity()
        val allowances: AllowancesEntity = allowances.toEntity()
        val pricing: PricingEntity? = pricing?.toEntity()
        // A missing or null available flag counts as true, so a tier is unavailable only when the
        // JSON says false.
        val available: Boolean = available ?: true
        val planFormat: PlanFormatEntity? = planFormat?.toEntity()
        // A null list stays null, and null items keep their positions: a two-item list whose
        // second item is null maps to a two-item list whose second item is null.
        val featureFormat = featureFormat?.map { it?.toEntity() }
        val featureSection = featureSection?.map { it?.toEntity() }
        return TierEntity(fees, subscriptions, allowances, pricing, available, planFormat, featureFormat, featureSection)
    }
}
