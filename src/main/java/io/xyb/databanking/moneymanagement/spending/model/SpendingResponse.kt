/*
 * Holds one spending report as it arrives in JSON and turns it into the `SpendingReportEntity`
 * form used elsewhere.
 */
package io.xyb.databanking.moneymanagement.spending.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import java.math.BigDecimal
import java.util.Date
import l10.SpendingReportEntity

@JsonClass(generateAdapter = true)
data class SpendingResponse(
        @Json(name = "date_from") val dateFrom: Date,
        @Json(name = "date_to") val dateTo: Date,
        @Json(name = "account_number") val accountNumber: String,
        @Json(name = "total") val total: BigDecimal,
        @Json(name = "spending") val spendingList: List<Spending>,
        @Json(name = "money_in_summary") val moneyInSummary: MoneyInSummary?) : BaseResponse<SpendingReportEntity>() {

    /**
     * Each `Spending` becomes an entity through its own `toEntity`, in list order. A null
     * `moneyInSummary` yields a null `moneyInEntity`.
     */
    override fun toEntity(): SpendingReportEntity {

        return SpendingReportEntity(dateFrom, dateTo, total = total, accountNumber = accountNumber, spendingList = spendingList.map { spending ->
            spending.toEntity()
        }, moneyInEntity = moneyInSummary?.toEntity())
    }

}
