/*
 * Wraps a nullable list of move-money accounts; message and status are inherited from
 * BaseResponse.
 */
package io.xyb.datapayments.movemoney.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import api.ApiResponse

@JsonClass(generateAdapter = true)
data class MoveMoneyAccountResponse(
        @Json(name = "data") val data: List<MoveMoneyAccount>?
) : ApiResponse.BaseResponse()
