package io.xyb.databanking.deposits.createdeposit.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class CreateCardDepositRequest(
    @Json(name = "account_number") val accountNumber: String,
    @Json(name = "account_uuid") val accountUuid: String?,
    @Json(name = "amount") val amount: String,
    @Json(name = "token") val token: String,
    @Json(name = "cvv") val cvv: String
) : Request()
