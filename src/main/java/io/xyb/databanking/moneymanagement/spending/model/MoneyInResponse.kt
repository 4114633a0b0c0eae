/*
 * Holds a money-in payload read from JSON (a date range, an optional summary and a transaction
 * list) and turns it into a MoneyInEntity by converting the summary and each transaction in order.
 */
package io.xyb.databanking.moneymanagement.spending.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import l10.MoneyInEntity
import java.util.Date

@JsonClass(generateAdapter = true)
data class MoneyInResponse(
    @Json(name = "date_from")
    val dateFrom: Date,
    @Json(name = "date_to")
    val dateTo: Date,
    @Json(name = "money_in_summary")
    val summary: MoneyInSummary?,
    @param:Json(name = "transactions")
    val transactionList: List<SpendingTransaction>

) : BaseResponse<MoneyInEntity>() {
    override fun toEntity() = MoneyInEntity(
        dateFrom = dateFrom,
        dateTo = dateTo,
        summary = summary?.toEntity(),
        transactions = transactionList.map { it.toEntity() }
    )
}
