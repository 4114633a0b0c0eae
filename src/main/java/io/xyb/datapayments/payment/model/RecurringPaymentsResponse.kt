/*
 * Wraps the recurring_payments array. toEntity passes it to EntityListFactory and treats a missing
 * or null list as empty instead of failing.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import es.EntityListFactory
import k30.EntityList
import z60.RecurringPaymentEntity

@JsonClass(generateAdapter = true)
data class RecurringPaymentsResponse(
  @Json(name = "recurring_payments") val recurringPaymentList: List<RecurringPayment>?,
) : BaseResponse<EntityList<RecurringPaymentEntity>>() {
  override fun toEntity(): EntityList<RecurringPaymentEntity> =
    EntityListFactory.toEntityList(
      recurringPaymentList ?: emptyList(),
    )
}
