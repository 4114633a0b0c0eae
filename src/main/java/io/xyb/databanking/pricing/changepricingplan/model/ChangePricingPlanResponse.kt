/*
 * Holds the result of a pricing plan change: the previous plan, the date it ends and the new plan,
 * all nullable. toEntity copies the three values unchanged into a ChangePricingPlanEntity, keeping
 * nulls as nulls.
 */
package io.xyb.databanking.pricing.changepricingplan.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import java.util.Date

import pricing.PricingPlan

import s10.ChangePricingPlanEntity

@JsonClass(generateAdapter = true)
data class ChangePricingPlanResponse(
    @Json(name = "old_pricing_package_end_date") val oldPricingPlanEndDate: Date?,
    @Json(name = "old_pricing_package") val oldPricingPlan: PricingPlan?,
    @Json(name = "pricing_package") val newPricingPlan: PricingPlan?
) : BaseResponse<ChangePricingPlanEntity>() {

  override fun toEntity() = ChangePricingPlanEntity(
      oldPricingPlanEndDate = this.oldPricingPlanEndDate,
      oldPricingPlan = this.oldPricingPlan,
      newPricingPlan = this.newPricingPlan
  )
}
