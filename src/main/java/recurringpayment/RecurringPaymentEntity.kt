/*
 * Domain side of a recurring payment.
 */
package recurringpayment

import payments.ConversionType
import payments.PaymentType
import java.math.BigDecimal
import java.util.Date

/**
 * Every field has a default, so a caller can build one from any subset of the values. All fields
 * are nullable except paymentType, which falls back to UNKNOWN. firstPaymentDate, nextPaymentDate
 * and stopPaymentDate are Dates, but dateCancelled is kept as text.
 */
data class RecurringPaymentEntity(
    val recurringPaymentId: Long? = null,
    val contactAccountId: Long? = null,
    val previousPaymentFailReason: PaymentIssue? = null,
    val nextPaymentWarning: PaymentIssue? = null,
    val conversionType: ConversionType? = null,
    val accountCurrency: String? = null,
    val amount: BigDecimal? = null,
    val frequency: PaymentFrequency? = null,
    val firstPaymentDate: Date? = null,
    val nextPaymentDate: Date? = null,
    val dateCancelled: String? = null,
    val reference: String? = null,
    val email: String? = null,
    val status: RecurringPaymentStatus? = null,
    val paymentsMade: Int? = null,
    val paymentType: PaymentType = PaymentType.UNKNOWN,
    val totalPaid: BigDecimal? = null,
    val stopPaymentDate: Date? = null
) {
    /**
     * Why the last payment failed, or why the next one may fail.
     */
    enum class PaymentIssue { INSUFFICIENT_FUNDS, ACCOUNT_BLOCKED, LIMIT_EXCEEDED, PAYMENT_FAILED }

    /**
     * The lifecycle state of the recurring payment.
     */
    enum class RecurringPaymentStatus { ACTIVE, CANCELLED, COMPLETED, FAILED }
}
