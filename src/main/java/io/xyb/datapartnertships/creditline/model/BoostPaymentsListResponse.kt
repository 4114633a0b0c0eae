/*
 * Response wrapper whose "data" is required and non-null, so toEntity delegates straight to
 * BoostPaymentsListData.toEntity with no null check.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import entity.BoostPaymentsListEntity

@JsonClass(generateAdapter = true)
data class BoostPaymentsListResponse(
    @Json(name = "data")
    val data: BoostPaymentsListData
) : BaseResponse<BoostPaymentsListEntity>() {

    override fun toEntity(): BoostPaymentsListEntity {
        return data.toEntity()
    }
}
