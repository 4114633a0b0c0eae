/*
 * Holds the nullable calculation result that is read from the data key of an ApiResponse.
 */
package io.xyb.datapayments.movemoney.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoveMoneyCalculateResponse(
  @Json(name = "data")
  val data: MoveMoneyCalculate?
) : api.ApiResponse()
