package io.xyb.dataccounts.account.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import api.ApiResponse.BaseResponse

/**
 * Response wrapper for AccountCoordinates: List of AccountCoordinates
 */
@JsonClass(generateAdapter = true)
data class AccountCoordinatesResponse(
    @Json(name = "data") val data: List<AccountCoordinates>?
) : BaseResponse()
