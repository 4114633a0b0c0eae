package io.xyb.dataccounts.account.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

/**
 * Request for the coordinate history of an account.
 */
@JsonClass(generateAdapter = true)
data class AccountCoordinateHistoryRequest(
    @Json(name = "account_number") var accountNumber: String?
) : Request()
