/*
 * A scheduled payment to a contact account, with its amount, frequency, dates, status and running
 * totals, and issues from the last run or for the next one; every field is nullable, and
 * dateCancelled is text rather than a Date.
 */
package domain

import java.math.BigDecimal
import java.util.Date

data class RecurringPayment(
    val recurringPaymentId: Long?,
    val contactAccountId: Long?,
    val previousPaymentFailReason: PaymentIssue?,
    val nextPaymentWarning: PaymentIssue?,
    val conversionType: String?,
    val amount: BigDecimal?,
    val frequency: Frequency?,
    val firstPaymentDate: Date?,
    val nextPaymentDate: Date?,
    val dateCancelled: String?,
    val reference: String?,
    val email: String?,
    val status: RecurringStatus?,
    val paymentsMade: Int?,
    val totalPaid: BigDecimal?,
    val stopPaymentDate: Date?
) {
    /**
     * Used by both previousPaymentFailReason and nextPaymentWarning.
     */
    enum class PaymentIssue { INSUFFICIENT_FUNDS, LIMIT_EXCEEDED, ACCOUNT_BLOCKED }

    enum class RecurringStatus { ACTIVE, CANCELLED, COMPLETED, FAILED }
}
