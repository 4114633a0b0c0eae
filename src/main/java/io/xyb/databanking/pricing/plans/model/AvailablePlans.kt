/*
 * Groups the full tier set for each of three currencies and converts it into a storage entity.
 */
package io.xyb.databanking.pricing.plans.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import pricing.AvailablePlansEntity

/**
 * All available plans, divided by supported currency.
 */
@JsonClass(generateAdapter = true)
data class AvailablePlans(
  @Json(name = "GBP") val gbpPlans: AllPlans,
  @Json(name = "EUR") val eurPlans: AllPlans,
  @Json(name = "RON") val ronPlans: AllPlans
) : EntityConvertible<AvailablePlansEntity> {
  /**
   * The plans are passed positionally in GBP, EUR, RON order, and because all three are non-null,
   * each converts without a null check.
   */
  override fun toEntity(): AvailablePlansEntity = AvailablePlansEntity(
    gbpPlans.toEntity(),
    eurPlans.toEntity(),
    ronPlans.toEntity()
  )
}
