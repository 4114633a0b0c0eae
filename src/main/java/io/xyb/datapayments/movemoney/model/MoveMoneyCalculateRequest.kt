/*
 * Request body for calculating a money move between accounts; amount, both account ids, both
 * currencies, the source owner and fixed side are required, while the payment session id may be
 * null. Account ids serialize as account_uuid_from and account_uuid_to.
 */
package io.xyb.datapayments.movemoney.model

import au.FixedSide

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

import java.math.BigDecimal

@JsonClass(generateAdapter = true)
class MoveMoneyCalculateRequest(
    @Json(name = "amount")
    val amount: BigDecimal,
    @Json(name = "account_uuid_from")
    val accountIdFrom: String,
    @Json(name = "account_uuid_to")
    val accountIdTo: String,
    @Json(name = "currency_to")
    val currencyTo: String,
    @Json(name = "currency_from")
    val currencyFrom: String,
    @Json(name = "account_owner_from")
    val accountOwnerFrom: String,
    @Json(name = "fixed_side")
    val fixedSide: FixedSide,
    @Json(name = "payment_session_id")
    val paymentSessionId: String?
) : Request()
