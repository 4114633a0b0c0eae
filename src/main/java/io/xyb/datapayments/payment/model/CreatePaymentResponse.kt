/*
 * Holds the fields of a payment-creation response and turns them into a PaymentResult, taking
 * status and message from the inherited BaseResponse.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import paymentdomain.PaymentResult
import payments.PaymentStatus
import payments.PaymentType
import java.util.Date

@JsonClass(generateAdapter = true)
data class CreatePaymentResponse(
        @Json(name = "transaction_id")
        val transactionId: Long?,
        val arrival: Date?,
        @Json(name = "payment_type")
        val paymentType: String?,
        @Json(name = "payment_status")
        val paymentStatus: PaymentStatus?,
        @Json(name = "failure_reason")
        val failureReason: String?,
        @Json(name = "payment_feedback")
        val paymentFeedback: String?,
        @Json(name = "payments_allowed")
        val paymentsNotAllowedUntil: Date?
) : BaseResponse<PaymentResult>() {

    /**
     * paymentType is matched case-insensitively against the names of the PaymentType constants. A
     * null is compared as an empty string, so a null, or any value that matches no constant, such
     * as "abc", falls back to UNKNOWN.
     */
    override fun toEntity(): PaymentResult =
            PaymentResult(transactionId, arrival, PaymentType.values().find { enum -> enum.name.equals(paymentType ?: "", true) } ?: PaymentType.UNKNOWN,
                    paymentStatus, failureReason, paymentFeedback, paymentsNotAllowedUntil, status, message)
}
