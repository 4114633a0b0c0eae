/*
 * Wraps the optional data payload of an accept-offer response. toEntity delegates conversion to
 * that payload and throws IllegalArgumentException when data is null.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import t50.CreditLineAcceptOffer

@JsonClass(generateAdapter = true)
data class CreditLineAcceptOfferResponse(
    @Json(name = "data") val data: CreditLineAcceptOfferData?,
) : BaseResponse<CreditLineAcceptOffer>() {
    override fun toEntity(): CreditLineAcceptOffer = requireNotNull(data).toEntity()
}
