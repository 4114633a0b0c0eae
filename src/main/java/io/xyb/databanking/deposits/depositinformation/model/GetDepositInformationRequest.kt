/*
 * Carries a required account number and an optional account UUID as a request body, with JSON key
 * names set by annotations.
 */
package io.xyb.databanking.deposits.depositinformation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class GetDepositInformationRequest(
        @Json(name = "account_number") val accountNumber: String,
        @Json(name = "account_uuid") val accountUuid: String?
) : Request()
