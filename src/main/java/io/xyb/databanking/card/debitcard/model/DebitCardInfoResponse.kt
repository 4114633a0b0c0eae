/*
 * Wraps an optional DebitCardInfo under the JSON key data, on top of the base response fields.
 */
package io.xyb.databanking.card.debitcard.model

import api.ApiResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DebitCardInfoResponse(
  @Json(name = "data") val data: DebitCardInfo?
) : ApiResponse.BaseResponse()
