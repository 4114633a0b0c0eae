/*
 * Holds six optional pricing tiers, one for each package and currency key, parsed from JSON and
 * converted to a PricingEntity. Each tier defaults to null, so a missing key yields no tier rather
 * than a parse error.
 */
package io.xyb.datasession.configuration.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import z20.PricingEntity

/**
 * The keys tier_3_eur and tier_3_gbp feed the premium properties, so the Kotlin names do not
 * mirror the wire keys.
 */
@JsonClass(generateAdapter = true)
data class Pricing(
    /** Pricing tier for the Free package in the European Union. */
    @Json(name = "free_package_eur")
    val freeTierEur: PricingTier? = null,

    /** Pricing tier for the Free package in the United Kingdom. */
    @Json(name = "free_package_gbp")
    val freeTierUK: PricingTier? = null,

    /** Pricing tier for the Paid package in the European Union. */
    @Json(name = "paid_package_eur")
    val paidTierEU: PricingTier? =  null,

    /** Pricing tier for the Paid package in the United Kingdom. */
    @Json(name = "paid_package_gbp")
    val paidTierUK: PricingTier? =  null,

    /** Pricing tier for the Premium package in the European Union. */
    @Json(name = "tier_3_eur")
    val premiumTierEU: PricingTier? =  null,

    /** Pricing tier for the Premium package in the United Kingdom. */
    @Json(name = "tier_3_gbp")
    val premiumTierUK: PricingTier? =  null,
) : EntityConvertible<PricingEntity> {

    /**
     * Each tier is converted only when it is present; a null tier stays null in the entity rather
     * than becoming an empty tier.
     */
    override fun toEntity() = PricingEntity(
        freeTierEur = freeTierEur?.toEntity(),
        freeTierUK = freeTierUK?.toEntity(),
        paidTierEU = paidTierEU?.toEntity(),
        paidTierUK = paidTierUK?.toEntity(),
        premiumTierEU = premiumTierEU?.toEntity(),
        premiumTierUK = premiumTierUK?.toEntity()
    )
}
