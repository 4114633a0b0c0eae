/*
 * Holds the pending cashback transactions list and converts it to a CashbackPendingTransactions
 * entity by mapping each item through its own toEntity, in order.
 */
package io.xyb.datapartnertships.cashback.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import entity.CashbackPendingTransactions

@JsonClass(generateAdapter = true)
data class GetCashbackPendingTransactionsResponse(
    @param:Json(name = "items") val items: List<CashbackPendingTransaction>
) : BaseResponse<CashbackPendingTransactions>() {
    override fun toEntity() =
        CashbackPendingTransactions(
            items.map { it.toEntity() }
        )
}
