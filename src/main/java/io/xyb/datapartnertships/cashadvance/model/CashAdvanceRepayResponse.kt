/*
 * Repayment response wrapper. Its toEntity converts the nested data and wraps the outcome in a
 * CashAdvanceRepayResponseEntity.
 */
package io.xyb.datapartnertships.cashadvance.model

import base.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import entity.CashAdvanceRepayResponseEntity

@JsonClass(generateAdapter = true)
data class CashAdvanceRepayResponse(
        @Json(name = "data") val data: CashAdvanceRepayData
) : BaseResponse<CashAdvanceRepayResponseEntity>() {
    override fun toEntity(): CashAdvanceRepayResponseEntity {
        // Delegates to CashAdvanceRepayData.toEntity, so unmatched result text arrives as OTHER.
        return CashAdvanceRepayResponseEntity(data.toEntity())
    }
}
