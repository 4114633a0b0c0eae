/*
 * Wraps the AvailablePlans found under the JSON key plans and maps it to a PlansEntity by
 * converting that nested value.
 */
package io.xyb.databanking.pricing.plans.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import pricing.PlansEntity
import base.BaseResponse

@JsonClass(generateAdapter = true)
data class PlansResponse(
  @Json(name = "plans")
  val plans: AvailablePlans
) : BaseResponse<PlansEntity>() {

  override fun toEntity(): PlansEntity {
    return PlansEntity(plans.toEntity())
  }
}
