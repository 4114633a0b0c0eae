/*
 * Moshi response model for a cash-advance quote; its toEntity maps each option through that
 * option's own toEntity, and a null options list stays null.
 */
package io.xyb.datapartnertships.cashadvance.model

import com.squareup.moshi.Json
import base.BaseResponse
import cashadvanceentities.CashAdvanceQuoteEntity

data class CashAdvanceQuote(
    @Json(name = "product_scheme")
    val productScheme: String,
    @Json(name = "options")
    val options: List<CashAdvanceQuoteOption>?
) : BaseResponse<CashAdvanceQuoteEntity>() {
    override fun toEntity() =
        CashAdvanceQuoteEntity(productScheme, options?.map { it.toEntity() })
}
