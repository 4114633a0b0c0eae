/*
 * Holds the JSON body for a deposit request: four required fields plus a deposit_type defaulting
 * to PAYSAFE, read and written by CreatePaysafeDepositRequestJsonAdapter.
 */
package io.xyb.databanking.deposits.paysafe

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class CreatePaysafeDepositRequest(
    @Json(name = "account_uuid")
    val accountUuid: String,
    @Json(name = "amount")
    val amount: BigDecimal,
    @Json(name = "currency")
    val currency: String,
    @Json(name = "consent_status")
    val consentStatus: String,
    @Json(name = "deposit_type")
    val depositType: String = "PAYSAFE"
): Request()
