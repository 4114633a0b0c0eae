/*
 * Error variant of the calculate response, carrying only the minimum source amount, read from
 * minimum_amount_from.
 */
package io.xyb.datapayments.movemoney.model

import au.MoveMoneyCalculateResponse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class MoveMoneyCalculateErrorResponse(
        @Json(name = "minimum_amount_from")
        val minimumAmountFrom: BigDecimal?
) : MoveMoneyCalculateResponse()
