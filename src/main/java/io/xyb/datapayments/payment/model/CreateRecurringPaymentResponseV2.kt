/*
 * Models the server's reply to creating a recurring payment. A generated Moshi adapter reads it,
 * and toEntity reduces it to an entity for callers.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import io.xyb.datapayments.contacts.model.CreateUpdateDynamicContactViolation

import java.util.Date

import recurringpayment.RecurringPaymentEntity

@JsonClass(generateAdapter = true)
data class CreateRecurringPaymentResponseV2(
    @Json(name = "recurring_payment_id")
    val recurringPaymentId: Long?,
    @Json(name = "violations")
    val violations: List<CreateUpdateDynamicContactViolation>?,
    @Json(name = "payments_allowed")
    val paymentsNotAllowedUntil: Date?,
) : BaseResponse<RecurringPaymentEntity>() {
    /**
     * Only the id reaches the entity; the violations and the date are dropped here.
     */
    override fun toEntity() = RecurringPaymentEntity(
        recurringPaymentId = recurringPaymentId,
    )
}
