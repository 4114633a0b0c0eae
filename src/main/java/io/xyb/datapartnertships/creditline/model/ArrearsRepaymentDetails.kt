/*
 * Describes arrears to repay: the total amount, its per-type breakdown, the days until default and
 * the default date, which may not be null, unlike a breakdown item's date. toEntity converts the
 * amount and maps the breakdown list element by element, keeping its order.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import io.xyb.datacommon.sharedmodels.MonetaryAmount

import java.util.Date

import t50.ArrearsRepaymentDetailsEntity

@JsonClass(generateAdapter = true)
data class ArrearsRepaymentDetails(
    @Json(name = "amount") val amount: MonetaryAmount,
    @Json(name = "breakdown") val breakdown: List<ArrearsRepaymentBreakdown>,
    @Json(name = "days_to_default") val daysToDefault: Int,
    @Json(name = "default_date") val defaultDate: Date
) : EntityConvertible<ArrearsRepaymentDetailsEntity> {

    override fun toEntity() = ArrearsRepaymentDetailsEntity(
        amount = amount.toEntity(),
        breakdown = breakdown.map { it.toEntity() },
        daysToDefault = daysToDefault,
        defaultDate = defaultDate
    )
}
