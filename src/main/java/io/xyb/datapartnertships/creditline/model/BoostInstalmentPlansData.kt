/*
 * Wraps the list of instalment plans under the JSON key plans and converts it to
 * BoostInstalmentPlans by converting each plan, keeping list order.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import entity.BoostInstalmentPlans

@JsonClass(generateAdapter = true)
data class BoostInstalmentPlansData(
    @Json(name = "plans")
    val plans: List<BoostInstalmentPlanData>
) : EntityConvertible<BoostInstalmentPlans> {
  override fun toEntity() = BoostInstalmentPlans(plans.map { it.toEntity() })
}
