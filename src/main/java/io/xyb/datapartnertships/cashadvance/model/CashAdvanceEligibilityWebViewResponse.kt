/*
 * Wraps a CashAdvanceEligibilityWebViewResponseData under the required "data" key; toEntity
 * converts it and returns it inside an Inquiry.
 */
package io.xyb.datapartnertships.cashadvance.model

import base.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import cashadvanceentities.Inquiry

@JsonClass(generateAdapter = true)
data class CashAdvanceEligibilityWebViewResponse(
    @Json(name = "data")
    val data: CashAdvanceEligibilityWebViewResponseData,
) : BaseResponse<Inquiry>() {
    override fun toEntity() = Inquiry(data = data.toEntity())
}
