/*
 * Response envelope that carries an optional CardBlock under data, with its message and status
 * coming from ApiResponse.BaseResponse.
 */
package io.xyb.databanking.card.debitcard.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import api.ApiResponse

@JsonClass(generateAdapter = true)
data class CardBlockResponse(
    @Json(name = "data") val data: CardBlock?
) : ApiResponse.BaseResponse()
