/*
 * Response that wraps a CashAdvanceQuote under the "data" key; toEntity places the quote's own
 * entity inside a CashAdvanceQuoteEntity.
 */
package io.xyb.datapartnertships.cashadvance.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import entity.CashAdvanceQuoteEntity

@JsonClass(generateAdapter = true)
data class CashAdvanceQuoteResponse(
    @Json(name = "data") val data: CashAdvanceQuote
) : BaseResponse<CashAdvanceQuoteEntity>() {
    override fun toEntity(): CashAdvanceQuoteEntity {
        return CashAdvanceQuoteEntity(data.toEntity())
    }

}
