/*
 * Holds the body of a credit-line application status reply. Its required data key becomes a
 * CreditLineApplication by delegating to CreditLineCurrentApplicationData.toEntity().
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import creditlinedomain.CreditLineApplication
import base.BaseResponse

@JsonClass(generateAdapter = true)
data class CreditLineApplicationStatusResponse(
    @Json(name = "data")
    val data: CreditLineCurrentApplicationData
) : BaseResponse<CreditLineApplication>() {
    override fun toEntity(): CreditLineApplication {
        return data.toEntity()
    }
}
