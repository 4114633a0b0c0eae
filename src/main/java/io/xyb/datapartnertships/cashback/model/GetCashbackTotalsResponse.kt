/*
 * The JSON body with cashback totals: pending and paid amounts plus a transaction count for each.
 * toEntity builds an Inquiry, converting each MonetaryAmount with its own toEntity and copying the
 * two counts unchanged.
 */
package io.xyb.datapartnertships.cashback.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import io.xyb.datacommon.sharedmodels.MonetaryAmount

import m50.Inquiry

/**
 * generateAdapter pairs this class with GetCashbackTotalsResponseJsonAdapter, which reads the four
 * snake_case keys below.
 */
@JsonClass(generateAdapter = true)
data class GetCashbackTotalsResponse(
    @Json(name = "total_pending_amount")
    val totalPendingAmount: MonetaryAmount,
    @Json(name = "total_paid_amount")
    val totalPaidAmount: MonetaryAmount,
    @Json(name = "pending_transactions_count")
    val pendingTransactionsCount: Int,
    @Json(name = "paid_transactions_count")
    val paidTransactionsCount: Int,
): BaseResponse<Inquiry>() {
    override fun toEntity(): Inquiry =
        Inquiry(
            totalPendingAmount = totalPendingAmount.toEntity(),
            totalPaidAmount = totalPaidAmount.toEntity(),
            pendingTransactionsCount = pendingTransactionsCount,
            paidTransactionsCount = paidTransactionsCount
        )
}
