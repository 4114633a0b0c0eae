/*
 * Holds a spending report for one date range, made up of a Spending summary and its transactions,
 * and converts the whole response into an Inquiry.
 */
package io.xyb.databanking.moneymanagement.spending.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import java.util.Date
import l10.Inquiry

@JsonClass(generateAdapter = true)
data class TransactionByCategoryResponse(
        @Json(name = "date_from") val dateFrom: Date,
        @Json(name = "date_to") val dateTo: Date,
        @Json(name = "spending") val spending: Spending,
        @Json(name = "transactions") val transactionList: List<SpendingTransaction>
) : BaseResponse<Inquiry>() {
    /**
     * Converts each part through its own toEntity. The actions keep the order of the transactions,
     * and an empty list yields no actions.
     */
    override fun toEntity(): Inquiry {
        return Inquiry(
                dateFrom = dateFrom,
                dateTo = dateTo,
                spending = spending.toEntity(),
                actions = transactionList.map { it.toEntity() }
        )
    }
}
