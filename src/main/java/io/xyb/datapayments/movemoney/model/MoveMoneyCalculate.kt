/*
 * Holds a move-money calculation result decoded from JSON: from and to currencies and amounts,
 * rate, payment session id and fees, each null when its key is absent.
 */
package io.xyb.datapayments.movemoney.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datapayments.payment.model.Fee

import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class MoveMoneyCalculate(
    @Json(name = "currency_from")
    val currencyFrom: String?,
    @Json(name = "currency_to")
    val currencyTo: String?,
    @Json(name = "amount_from")
    val amountFrom: BigDecimal?,
    @Json(name = "amount_to")
    val amountTo: BigDecimal?,
    @Json(name = "rate")
    val rate: Double?,
    @Json(name = "payment_session_id")
    val paymentSessionId: String?,
    val fees: Fee?)
