/*
 * Holds the fields of a payment request, an integer amount plus currency, market, locale, account
 * UUID and recipient name, each bound to a snake_case JSON key.
 */
package io.xyb.dataccounts.openbanking.easybanktransfer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class EBTPaymentRequest(
    @Json(name = "amount") val amount: Int,
    @Json(name = "currency") val currency: String,
    @Json(name = "market") val market: String,
    @Json(name = "locale") val locale: String,
    @Json(name = "account_uuid") val accountUuid: String,
    @Json(name = "recipient_name") val recipientName: String
) : Request()
