/*
 * Deposit request body with snake_case JSON keys. accountNumber, amount and tokenData are required
 * and non-null, while accountUuid and address may be null; the generated adapter enforces this
 * when parsing.
 */
package io.xyb.databanking.deposits.createdeposit.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class CreateGooglePayDepositRequest(
    @Json(name = "account_number") val accountNumber: String,
    @Json(name = "account_uuid") val accountUuid: String?,
    @Json(name = "address") val address: DepositAddress?,
    @Json(name = "amount") val amount: String,
    @Json(name = "token_data") val tokenData: TokenData,
) : Request()
