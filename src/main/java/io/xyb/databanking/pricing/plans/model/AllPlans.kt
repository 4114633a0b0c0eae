/*
 * Holds the per-tier pricing responses parsed from JSON and converts them into a storage entity,
 * keeping any missing tier as null.
 */
package io.xyb.databanking.pricing.plans.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import io.xyb.databanking.pricing.common.model.TierResponse
import pricing.AllPlansEntity

@JsonClass(generateAdapter = true)
data class AllPlans(
  @Json(name = "TIER_0") val tier0: TierResponse?,
  @Json(name = "TIER_0A") val tier0A: TierResponse?,
  @Json(name = "TIER_1") val tier1Simple: TierResponse?,
  @Json(name = "TIER_2") val tier2Classic: TierResponse?,
  @Json(name = "TIER_3") val tier3Premium: TierResponse?,
  @Json(name = "TIER_1A") val tier1A: TierResponse?,
  @Json(name = "TIER_2A") val tier2A: TierResponse?,
  @Json(name = "TIER_3A") val tier3A: TierResponse?,
  @Json(name = "BUSINESS_1") val businessTier: TierResponse?,
  @Json(name = "JOINT_1") val jointAccountTier1: TierResponse?,
  @Json(name = "VIP") val vipTier: TierResponse?
) : EntityConvertible<AllPlansEntity> {
  /**
   * Arguments are positional, and this order groups each tier with its A variant (1, 1A, 2, 2A and
   * so on) instead of following the declaration order, so it decides which entity slot each tier
   * fills; a null tier passes null instead of being converted.
   */
  override fun toEntity(): AllPlansEntity = AllPlansEntity(
    tier0?.toEntity(),
    tier0A?.toEntity(),
    tier1Simple?.toEntity(),
    tier1A?.toEntity(),
    tier2Classic?.toEntity(),
    tier2A?.toEntity(),
    tier3Premium?.toEntity(),
    tier3A?.toEntity(),
    businessTier?.toEntity(),
    jointAccountTier1?.toEntity(),
    vipTier?.toEntity()
  )
}
