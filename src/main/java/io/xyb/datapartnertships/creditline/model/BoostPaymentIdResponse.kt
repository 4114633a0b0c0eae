/*
 * Wraps the nullable "data" payload of a BaseResponse and converts it to a BoostPaymentIdEntity.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import entity.BoostPaymentIdEntity

@JsonClass(generateAdapter = true)
data class BoostPaymentIdResponse(
    @Json(name = "data")
    val data: BoostPaymentIdData?
) : BaseResponse<BoostPaymentIdEntity>() {

    /**
     * Parsing accepts a null or absent "data", but here that case throws IllegalArgumentException.
     */
    override fun toEntity(): BoostPaymentIdEntity {
        return requireNotNull(data).toEntity()
    }
}
