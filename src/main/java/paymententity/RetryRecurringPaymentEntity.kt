/*
 * Holds the outcome of retrying a recurring payment: its old and new transaction ids and its
 * status.
 */
package paymententity

import payments.PaymentStatus
import payments.PaymentType

/**
 * Only paymentType is non-null.
 */
data class RetryRecurringPaymentEntity(
    val transactionId: Long?,
    val newTransactionId: Long?,
    val failureReason: String?,
    val paymentFeedback: String?,
    val paymentStatus: PaymentStatus?,
    val paymentType: PaymentType
)
