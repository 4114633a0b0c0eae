/*
 * Response carrying an optional redirect URL under the key redirect_url, read by its Moshi
 * adapter.
 */
package io.xyb.dataccounts.openbanking.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import api.ApiResponse

@JsonClass(generateAdapter = true)
data class OBRedirectResponse(
    @Json(name = "redirect_url") val redirectUrl: String?
) : ApiResponse.BaseResponse()
