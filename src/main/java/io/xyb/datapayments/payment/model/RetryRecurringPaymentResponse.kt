/*
 * Maps the JSON reply to a retry of a recurring payment into its domain entity. Every field is
 * copied as-is except the payment type, which arrives as free text and is matched to an enum
 * constant.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import paymentdomain.PaymentStatus
import paymentdomain.PaymentType

import paymententity.RetryRecurringPaymentEntity

@JsonClass(generateAdapter = true)
data class RetryRecurringPaymentResponse(
    @Json(name = "quaritec_transaction_id") val transactionId: Long?,
    @Json(name = "new_quaritec_transaction_id") val newTransactionId: Long?,
    @Json(name = "failure_reason") val failureReason: String?,
    @Json(name = "payment_feedback") val paymentFeedback: String?,
    @Json(name = "payment_status") val paymentStatus: PaymentStatus?,
    @Json(name = "payment_type") val paymentType: String?
) : BaseResponse<RetryRecurringPaymentEntity>() {

    /**
     * Matches paymentType to a PaymentType constant name ignoring case, so upper and lower case
     * spellings pick the same constant. A null or unmatched value becomes UNKNOWN instead of
     * failing.
     */
    override fun toEntity(): RetryRecurringPaymentEntity =
        RetryRecurringPaymentEntity(
            transactionId = transactionId,
            newTransactionId = newTransactionId,
            failureReason = failureReason,
            paymentFeedback = paymentFeedback,
            paymentStatus = paymentStatus,
            paymentType = PaymentType.values().firstOrNull { it.name.equals(paymentType.orEmpty(), ignoreCase = true) }
                ?: PaymentType.UNKNOWN
        )

}
