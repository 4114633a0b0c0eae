/*
 * Provider-based deposit request with snake_case JSON keys. Every field except accountUuid is
 * required and non-null, which the generated adapter checks when parsing.
 */
package io.xyb.databanking.deposits.createdeposit.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class CreateSofortDepositRequest(
    @Json(name = "account_number") val accountNumber: String,
    @Json(name = "account_uuid") val accountUuid: String?,
    @Json(name = "provider") val provider: String,
    @Json(name = "amount") val amount: String,
    @Json(name = "email") val email: String,
) : Request()
