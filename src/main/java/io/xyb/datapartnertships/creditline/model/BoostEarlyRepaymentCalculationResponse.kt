/*
 * Response whose data is required and non-null; toEntity delegates to BoostEarlyRepaymentData to
 * produce a BoostEarlyRepaymentEntity.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import domain.BoostEarlyRepaymentEntity

@JsonClass(generateAdapter = true)
data class BoostEarlyRepaymentCalculationResponse(
    @Json(name = "data")
    val data: BoostEarlyRepaymentData
) : BaseResponse<BoostEarlyRepaymentEntity>() {

    override fun toEntity() = data.toEntity()
}
