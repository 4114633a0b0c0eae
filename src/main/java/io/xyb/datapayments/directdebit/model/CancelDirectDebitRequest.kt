/*
 * Carries the direct debit ID and the cancellation reason, sent as snake_case JSON keys when
 * cancelling a direct debit.
 */
package io.xyb.datapayments.directdebit.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class CancelDirectDebitRequest(
  @Json(name = "direct_debit_id") val directDebitId: String,
  @Json(name = "reason") val reason: String
) : Request()
