/*
 * An account's spending over a date range: the total, the items for each category, and an optional
 * money-in summary.
 */
package l10

import java.math.BigDecimal
import java.util.Date

data class SpendingReportEntity(
    val dateFrom: Date,
    val dateTo: Date,
    val total: BigDecimal,
    val accountNumber: String,
    val spendingList: List<SpendingItemEntity>,
    val moneyInEntity: MoneyInSummaryEntity?
)
