/*
 * Holds the cashback info payload as Moshi parses it, with every field nullable, and turns it into
 * a CashbackInfo entity through toEntity.
 */
package io.xyb.datapartnertships.cashback.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonDataException

import base.BaseResponse

import io.xyb.datacommon.sharedmodels.MonetaryAmount

import entity.CashbackInfo

@JsonClass(generateAdapter = true)
data class GetCashbackInfoResponse(
    @param:Json(name = "percentage") val percentage: Double?,
    @param:Json(name = "maximum_value") val maximumValue: MonetaryAmount?,
    @param:Json(name = "show_tab") val showTab: Boolean?,
    @param:Json(name = "show_promo") val showPromo: Boolean?,
    @param:Json(name = "payment_day_of_month") val paymentDayOfMonth: Int?
) : BaseResponse<CashbackInfo>() {
    override fun toEntity(): CashbackInfo {
        // percentage, maximumValue and paymentDayOfMonth are required, so a payload that parsed
        // without them fails here with JsonDataException. Missing flags fall back to false.
        if (percentage == null || maximumValue == null || paymentDayOfMonth == null) {
            throw JsonDataException("Missing required cashback info items")
        }

        return CashbackInfo(
            percentage,
            maximumValue.toEntity(),
            showTab ?: false,
            showPromo ?: false,
            paymentDayOfMonth
        )
    }
}
