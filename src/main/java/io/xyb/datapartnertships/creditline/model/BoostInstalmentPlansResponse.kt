/*
 * Top-level response that holds the plans under the data key; toEntity skips the envelope and
 * returns the converted plans.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import entity.BoostInstalmentPlans

@JsonClass(generateAdapter = true)
data class BoostInstalmentPlansResponse(
    @Json(name = "data")
    val data: BoostInstalmentPlansData
) : BaseResponse<BoostInstalmentPlans>() {
  override fun toEntity() = data.toEntity()
}
