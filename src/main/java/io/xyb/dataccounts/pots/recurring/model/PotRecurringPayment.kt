/*
 * Holds one pot recurring payment as it arrives in JSON, with every field nullable so partial
 * payloads still decode, and turns it into the domain RecurringPayment. Moshi fills the
 * constructor using the snake_case names in the Json annotations, and mapToDomain then copies each
 * value across unchanged.
 */
package io.xyb.dataccounts.pots.recurring.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import java.util.Date
import domain.Frequency
import domain.RecurringPayment

/**
 * Setting generateAdapter makes Moshi use PotRecurringPaymentJsonAdapter instead of reflection, so
 * the key names here must stay in step with that adapter's options list.
 */
@JsonClass(generateAdapter = true)
data class PotRecurringPayment(
    @param:Json(name = "recurring_payment_id") val recurringPaymentId: Long?,
    @param:Json(name = "contact_account_id") val contactAccountId: Long?,
    @param:Json(name = "previous_payment_failure_reason") val previousPaymentFailReason: RecurringPayment.PaymentIssue?,
    @param:Json(name = "next_payment_warning") val nextPaymentWarning: RecurringPayment.PaymentIssue?,
    @param:Json(name = "conversion_type") val conversionType: String?,
    @param:Json(name = "amount") val amount: BigDecimal?,
    @param:Json(name = "frequency") val frequency: Frequency?,
    @param:Json(name = "first_payment_date") val firstPaymentDate: Date?,
    @param:Json(name = "next_payment_date") val nextPaymentDate: Date?,
    @param:Json(name = "date_cancelled") val dateCancelled: String?,
    @param:Json(name = "reference") val reference: String?,
    @param:Json(name = "email") val email: String?,
    @param:Json(name = "status") val status: RecurringPayment.RecurringStatus?,
    @param:Json(name = "payments_made") val paymentsMade: Int?,
    @param:Json(name = "total_paid") val totalPaid: BigDecimal?,
    @param:Json(name = "stop_payment_date") val stopPaymentDate: Date?
) {
    fun mapToDomain(): RecurringPayment {
        // The arguments are positional, so their order must match RecurringPayment's parameter
        // order. Several share a type, such as the three dates or the two amounts, so swapping
        // them would still compile. Nulls pass through with no checks or defaults.
        return RecurringPayment(
            recurringPaymentId,
            contactAccountId,
            previousPaymentFailReason,
            nextPaymentWarning,
            conversionType,
            amount,
            frequency,
            firstPaymentDate,
            nextPaymentDate,
            dateCancelled,
            reference,
            email,
            status,
            paymentsMade,
            totalPaid,
            stopPaymentDate)
    }
}
