/*
 * Holds the body of a credit-line application reply. Its single required data key becomes a
 * CreditLineApplicationResult by delegating to CreditLineApplicationData.toEntity().
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import creditlinedomain.CreditLineApplicationResult
import base.BaseResponse

@JsonClass(generateAdapter = true)
data class CreditLineApplicationResponse(
    @Json(name = "data")
    val data: CreditLineApplicationData
) : BaseResponse<CreditLineApplicationResult>() {
    override fun toEntity(): CreditLineApplicationResult {
        return data.toEntity()
    }
}
