/*
 * Holds one recurring payment as parsed from snake_case JSON, with each key mapped to a property
 * by its @Json name. A Moshi adapter is generated for it. Because every property is nullable, a
 * payload with missing keys still parses. toEntity turns the parsed values into a
 * RecurringPaymentEntity.
 */
package io.xyb.databanking.transactions.expandedtransaction.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import payments.RecurringPaymentEntity
import java.math.BigDecimal
import java.util.Date

/**
 * dateCancelled stays a raw String, while the first, next and stop payment dates are typed as
 * Date.
 */
@JsonClass(generateAdapter = true)
 data class ExpandedTransactionRecurringPayment(
        @Json(name = "recurring_payment_id")
        val recurringPaymentId: Long?,
        @Json(name = "contact_account_id")
        val contactAccountId: Long?,
        @Json(name = "amount")
        val amount: BigDecimal?,
        @Json(name = "conversion_type")
        val conversionType: String?,
        @Json(name = "reference")
        val reference: String?,
        @Json(name = "email")
        val email: String?,
        @Json(name = "frequency")
        val frequency: String?,
        @Json(name = "status")
        val status: String?,
        @Json(name = "previous_payment_failure_reason")
        val previousPaymentFailReason: String?,
        @Json(name = "next_payment_warning")
        val nextPaymentWarning: String?,
        @Json(name = "first_payment_date")
        val firstPaymentDate: Date?,
        @Json(name = "next_payment_date")
        val nextPaymentDate: Date?,
        @Json(name = "stop_payment_date")
        val stopPaymentDate: Date?,
        @Json(name = "date_cancelled")
        val dateCancelled: String?,
        @Json(name = "total_paid")
        val totalPaid: BigDecimal?,
        @Json(name = "payments_made")
        val paymentsMade: Int?,
        @Json(name = "payment_type")
        val paymentsType: String?
):EntityConvertible<RecurringPaymentEntity>{
        /**
         * The arguments are positional, so their order must match the RecurringPaymentEntity
         * constructor, and swapping two fields of the same type would not fail to compile. Every
         * value passes through unchanged, nulls included, except the two failure and warning
         * strings.
         */
        override fun toEntity(): RecurringPaymentEntity {
                return RecurringPaymentEntity(
                        recurringPaymentId,
                        contactAccountId,
                        amount,
                        conversionType,
                        reference,
                        email,
                        frequency,
                        status,
                        previousPaymentFailReason ?: "NONE",
                        nextPaymentWarning ?: "NONE",
                        firstPaymentDate,
                        nextPaymentDate,
                        stopPaymentDate,
                        dateCancelled,
                        totalPaid,
                        paymentsMade,
                        paymentsType
                )
        }
}
