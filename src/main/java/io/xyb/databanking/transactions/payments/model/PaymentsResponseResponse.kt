/*
 * Holds a response whose required data object is read from the "data" key.
 */
package io.xyb.databanking.transactions.payments.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

@JsonClass(generateAdapter = true)
data class PaymentsResponseResponse(
  @Json(name = "data") val data: PaymentsData
) : BaseResponse.Simple()
