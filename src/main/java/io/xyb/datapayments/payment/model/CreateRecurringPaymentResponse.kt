/*
 * Holds the reply to a recurring-payment creation: an optional id and a date read from
 * payments_allowed, converted by toEntity into a RecurringPayment.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import java.util.Date

import recurring.RecurringPayment

@JsonClass(generateAdapter = true)
data class CreateRecurringPaymentResponse(
    @Json(name = "recurring_payment_id")
    val recurringPaymentId: Long?,
    @Json(name = "payments_allowed")
    val paymentsNotAllowedUntil: Date?,
) : BaseResponse<RecurringPayment>() {

    /**
     * Only the id is carried over; the date stays on the response.
     */
    override fun toEntity(): RecurringPayment {
        return RecurringPayment(recurringPaymentId)
    }
}
