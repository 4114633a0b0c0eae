/*
 * Describes a move-money request body: the amount, the source and target account ids and
 * currencies, the source account owner, the fixed side and an optional payment session id. Each
 * one maps to a snake_case JSON key and is sent as a Request.
 */
package io.xyb.datapayments.movemoney.model

import common.FixedSide
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request
import java.math.BigDecimal

/**
 * Every property except paymentSessionId is non-null, so a Moshi adapter for this class rejects
 * those keys when they are missing or null.
 */
@JsonClass(generateAdapter = true)
data class MoveMoneyRequest(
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
