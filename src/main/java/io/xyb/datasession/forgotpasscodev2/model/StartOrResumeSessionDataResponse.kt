/*
 * Wraps an optional start-or-resume session payload and a block_expires Date, both defaulting to
 * null, on top of ApiResponse.BaseResponse.
 */
package io.xyb.datasession.forgotpasscodev2.model

import api.ApiResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class StartOrResumeSessionDataResponse(
  val data: AbstractStartOrResumeSessionResponse? = null,
  @Json(name = "block_expires") val blockExpires: Date? = null
) : ApiResponse.BaseResponse()
