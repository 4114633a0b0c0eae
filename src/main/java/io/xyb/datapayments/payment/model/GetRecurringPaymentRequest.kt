/*
 * Request body naming the recurring payment to fetch, serialized with a required numeric id.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class GetRecurringPaymentRequest(
  @Json(name = "recurring_payment_id")
  val recurringPaymentId: Long,
) : Request()
