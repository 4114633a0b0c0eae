/*
 * Carries one required Long, recurringPaymentId, which is read and written under the JSON key
 * recurring_payment_id.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class CancelRecurringPaymentRequest(
    @Json(name = "recurring_payment_id")
    val recurringPaymentId: Long
) : Request()
