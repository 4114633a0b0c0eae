/*
 * Holds the recurring-payments list read from JSON and turns it into a PotsRecurringPaymentsEntity
 * for callers.
 */
package io.xyb.dataccounts.pots.recurring.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import recurringpayments.PotsRecurringPaymentsEntity

@JsonClass(generateAdapter = true)
data class PotsRecurringPaymentsResponse(
    @Json(name = "recurring_payments")
    val recurringPayments: List<PotRecurringPayment>?
) : BaseResponse<PotsRecurringPaymentsEntity>() {

    /**
     * A missing or null list becomes an empty list.
     */
    override fun toEntity() = PotsRecurringPaymentsEntity(
        recurringPayments?.map { it.mapToDomain() } ?: emptyList()
    )
}
