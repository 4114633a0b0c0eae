package paymentdomain

import java.util.Date

/** The outcome of a payment just sent, with the reply's status and message code. */
data class PaymentResult(
    val transactionId: Long?,
    val arrival: Date?,
    val paymentType: PaymentType,
    val paymentStatus: PaymentStatus?,
    val failureReason: String?,
    val paymentFeedback: String?,
    val paymentsNotAllowedUntil: Date?,
    val status: String?,
    val message: Int?
)
