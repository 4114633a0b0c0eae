/*
 * Holds the suggested country from a response, alongside the message and status fields inherited
 * from ApiResponse.BaseResponse.
 */
package io.xyb.dataonboarding.entitlement.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import api.ApiResponse

@JsonClass(generateAdapter = true)
data class MobileEntryDataResponse(
    @Json(name = "suggested_country") val suggestedCountry: String?,
) : ApiResponse.BaseResponse()
