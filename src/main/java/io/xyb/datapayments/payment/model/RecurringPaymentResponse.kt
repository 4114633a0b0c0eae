/*
 * Wraps one optional recurring payment and converts it to its entity, throwing
 * IllegalArgumentException when the payment is absent or null.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import z60.RecurringPaymentEntity

@JsonClass(generateAdapter = true)
data class RecurringPaymentResponse(
    @Json(name = "recurring_payment") val recurringPayment: RecurringPayment?
) : BaseResponse<RecurringPaymentEntity>() {
  override fun toEntity(): RecurringPaymentEntity {
    return recurringPayment?.toEntity() ?: throw IllegalArgumentException("Recurring payment is null")
  }
}
