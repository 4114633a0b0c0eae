/*
 * Carries the money-in total and transaction count from JSON and copies both unchanged into a
 * MoneyInSummaryEntity; both fields are required and non-null.
 */
package io.xyb.databanking.moneymanagement.spending.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import l10.MoneyInSummaryEntity
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class MoneyInSummary(
    @Json(name = "amount")
    val amount: BigDecimal,
    @Json(name = "number_of_transactions")
    val numberOfTransactions: Long
) : EntityConvertible<MoneyInSummaryEntity> {
    override fun toEntity() = MoneyInSummaryEntity(
        amount = amount,
        numberOfTransactions = numberOfTransactions
    )
}
