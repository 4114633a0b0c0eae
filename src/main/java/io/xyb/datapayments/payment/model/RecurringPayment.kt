/*
 * Holds one recurring payment as Moshi decodes it from JSON, with each snake_case key mapped onto
 * a property, and converts it into a RecurringPaymentEntity through the EntityConvertible
 * contract. Data flows from JSON into this class, then through toEntity into the entity. Most
 * values are copied across unchanged. Only the conversion type and payment type strings are
 * resolved into enum values by matching their names.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import java.math.BigDecimal
import java.util.Date
import paymenttype.ConversionType
import paymenttype.PaymentType
import recurringpayment.PaymentFrequency
import recurringpayment.RecurringPaymentEntity
import recurringpayment.RecurringPaymentEntity.PaymentIssue
import recurringpayment.RecurringPaymentEntity.RecurringPaymentStatus

@JsonClass(generateAdapter = true)
data class RecurringPayment(
    @Json(name = "recurring_payment_id") val recurringPaymentId: Long?,
    @Json(name = "contact_account_id") val contactAccountId: Long?,
    @Json(name = "previous_payment_failure_reason") val previousPaymentFailReason: PaymentIssue?,
    @Json(name = "next_payment_warning") val nextPaymentWarning: PaymentIssue?,
    @Json(name = "conversion_type") val conversionType: String?,
    @Json(name = "account_currency") val accountCurrency: String?,
    @Json(name = "amount") val amount: BigDecimal?,
    @Json(name = "frequency") val frequency: PaymentFrequency?,
    @Json(name = "first_payment_date") val firstPaymentDate: Date?,
    @Json(name = "next_payment_date") val nextPaymentDate: Date?,
    @Json(name = "date_cancelled") val dateCancelled: String?,
    @Json(name = "reference") val reference: String?,
    @Json(name = "email") val email: String?,
    @Json(name = "status") val status: RecurringPaymentStatus?,
    @Json(name = "payments_made") val paymentsMade: Int?,
    @Json(name = "payment_type") val paymentType: String?,
    @Json(name = "total_paid") val totalPaid: BigDecimal?,
    @Json(name = "stop_payment_date") val stopPaymentDate: Date?
) : EntityConvertible<RecurringPaymentEntity> {
    /**
     * The two enum lookups treat missing input differently. A null conversionType stays null, and
     * an unmatched string also gives null, so the entity cannot tell absent from unrecognised. A
     * null paymentType becomes "" through orEmpty, which matches no constant name and so resolves
     * to UNKNOWN. Input such as "unknown" in any letter case also resolves to PaymentType.UNKNOWN.
     */
    override fun toEntity(): RecurringPaymentEntity = RecurringPaymentEntity(
        recurringPaymentId = this.recurringPaymentId,
        contactAccountId = this.contactAccountId,
        previousPaymentFailReason = this.previousPaymentFailReason,
        nextPaymentWarning = this.nextPaymentWarning,
        // Case-insensitive lookup by enum name; null when absent or unmatched
        conversionType = this.conversionType?.let { conversionTypeStr ->
            ConversionType.values().firstOrNull { conversionType ->
                conversionType.name.equals(other = conversionTypeStr, ignoreCase = true)
            }
        },
        accountCurrency = this.accountCurrency,
        amount = this.amount,
        frequency = this.frequency,
        firstPaymentDate = this.firstPaymentDate,
        nextPaymentDate = this.nextPaymentDate,
        dateCancelled = this.dateCancelled,
        reference = this.reference,
        email = this.email,
        status = this.status,
        paymentsMade = this.paymentsMade,
        // Case-insensitive lookup by enum name; falls back to UNKNOWN
        paymentType = this.paymentType.orEmpty().let { paymentTypeStr ->
            PaymentType.values().firstOrNull { paymentType: PaymentType ->
                paymentType.name.equals(other = paymentTypeStr, ignoreCase = true)
            } ?: PaymentType.UNKNOWN
        },
        totalPaid = this.totalPaid,
        stopPaymentDate = this.stopPaymentDate
    )
}
