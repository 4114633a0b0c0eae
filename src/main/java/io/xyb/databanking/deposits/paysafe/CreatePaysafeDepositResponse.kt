/*
 * Response holding a nullable authorization_url; message and status come from
 * ApiResponse.BaseResponse.
 */
package io.xyb.databanking.deposits.paysafe

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import api.ApiResponse

@JsonClass(generateAdapter = true)
data class CreatePaysafeDepositResponse(
    @Json(name = "authorization_url")
    val authorisationUrl: String?,
) : ApiResponse.BaseResponse()
