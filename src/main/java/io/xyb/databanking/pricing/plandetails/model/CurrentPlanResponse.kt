/*
 * Holds the current-plan response and converts it into a CurrentPlanEntity by calling toEntity on
 * each part. Fees and allowances are non-null in the Kotlin type, so they are always converted;
 * subscriptions, pricing and plan configuration may be absent and then pass through as null.
 */
package io.xyb.databanking.pricing.plandetails.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import io.xyb.databanking.pricing.common.model.AllowancesResponse
import io.xyb.databanking.pricing.common.model.FeesResponse
import io.xyb.databanking.pricing.common.model.Pricing
import io.xyb.databanking.pricing.common.model.SubscriptionsResponse

import z10.CurrentPlanEntity

@JsonClass(generateAdapter = true)
data class CurrentPlanResponse(
  @Json(name = "fees") val fees: FeesResponse,
  @Json(name = "subscriptions") val subscriptions: SubscriptionsResponse?,
  @Json(name = "allowances") val allowances: AllowancesResponse,
  @Json(name = "pricing") val pricing: Pricing?,
  @Json(name = "plan_config") val planConfig: PlanConfigResponse?
) : EntityConvertible<CurrentPlanEntity> {

  /**
   * No defaults are filled in for missing optional parts.
   */
  override fun toEntity(): CurrentPlanEntity {
    return CurrentPlanEntity(
        fees = fees.toEntity(),
        subscriptions = subscriptions?.toEntity(),
        allowances = allowances.toEntity(),
        pricing = pricing?.toEntity(),
        planConfig = planConfig?.toEntity()
    )
  }
}
