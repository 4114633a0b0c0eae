/*
 * Holds the direct debits found under the JSON key data, alongside the inherited message and
 * status.
 */
package io.xyb.datapayments.directdebit.model

import api.ApiResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DirectDebitResponse(
  @Json(name = "data")
  val data: List<DirectDebit>?
) : ApiResponse.BaseResponse()
