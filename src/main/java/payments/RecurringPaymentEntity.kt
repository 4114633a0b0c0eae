/*
 * Describes one recurring payment: its amount, schedule dates, status and totals paid so far.
 */
package payments

import java.math.BigDecimal
import java.util.Date

/**
 * Frequency, status and conversion type stay raw strings; previousPaymentFailReason and
 * nextPaymentWarning are the only non-null fields.
 */
data class RecurringPaymentEntity(
    val recurringPaymentId: Long?,
    val contactAccountId: Long?,
    val amount: BigDecimal?,
    val conversionType: String?,
    val reference: String?,
    val email: String?,
    val frequency: String?,
    val status: String?,
    val previousPaymentFailReason: String,
    val nextPaymentWarning: String,
    val firstPaymentDate: Date?,
    val nextPaymentDate: Date?,
    val stopPaymentDate: Date?,
    val dateCancelled: String?,
    val totalPaid: BigDecimal?,
    val paymentsMade: Int?,
    val paymentsType: String?
)
