/*
 * Wraps a parsed CashAdvanceTakeLoan under the JSON key data and builds a
 * CashAdvanceTakeLoanResult by passing data.toEntity() to that class's constructor.
 */
package io.xyb.datapartnertships.cashadvance.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import entity.CashAdvanceTakeLoanResult

@JsonClass(generateAdapter = true)
data class CashAdvanceTakeLoanResponse(
        @Json(name = "data")
        val data: CashAdvanceTakeLoan
) : BaseResponse<CashAdvanceTakeLoanResult>() {
    override fun toEntity(): CashAdvanceTakeLoanResult =
        CashAdvanceTakeLoanResult(data.toEntity())
}
