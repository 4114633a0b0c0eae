/*
 * Holds one part of an arrears repayment (a type, an optional date and an amount) read from JSON
 * by name. toEntity converts only the amount through its own toEntity and passes the type and the
 * possibly null date through unchanged.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import io.xyb.datacommon.sharedmodels.MonetaryAmount

import java.util.Date

import t50.ArrearsRepaymentBreakdownEntity
import t50.ArrearsRepaymentType

@JsonClass(generateAdapter = true)
data class ArrearsRepaymentBreakdown(
    @Json(name = "type") val type: ArrearsRepaymentType,
    @Json(name = "date") val date: Date?,
    @Json(name = "amount") val amount: MonetaryAmount
) : EntityConvertible<ArrearsRepaymentBreakdownEntity> {

    override fun toEntity() = ArrearsRepaymentBreakdownEntity(
        type = type,
        date = date,
        amount = amount.toEntity()
    )
}
