/*
 * Response for SMS validation that adds an optional retry_count integer to the base response
 * fields.
 */
package io.xyb.dataonboarding.phonevalidation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import api.ApiResponse

@JsonClass(generateAdapter = true)
data class ResponseValidateSmsResponse(
    @Json(name = "retry_count")
    val retryCount: Int?
): ApiResponse.BaseResponse()
