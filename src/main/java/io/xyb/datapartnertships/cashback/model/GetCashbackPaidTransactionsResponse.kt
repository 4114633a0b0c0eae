/*
 * Holds the paid cashback transactions list and converts it to a CashbackPaidTransactions entity
 * by mapping each item through its own toEntity, in order.
 */
package io.xyb.datapartnertships.cashback.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import entity.CashbackPaidTransactions

@JsonClass(generateAdapter = true)
data class GetCashbackPaidTransactionsResponse(
    @param:Json(name = "items") val items: List<CashbackPaidTransaction>
) : BaseResponse<CashbackPaidTransactions>() {
    override fun toEntity() =
        CashbackPaidTransactions(
            items.map { it.toEntity() }
        )
}
