/*
 * Declares a JSON request body whose only constructor field is the required long
 * quaritec_transaction_id.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class RetryRecurringPaymentRequest(
	@Json(name = "quaritec_transaction_id") val quaritecTransactionId: Long
) : Request()
