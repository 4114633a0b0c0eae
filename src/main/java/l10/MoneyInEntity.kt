/*
 * Money in over a date range: an optional summary and its transactions.
 */
package l10

import java.util.Date

data class MoneyInEntity(
    val dateFrom: Date,
    val dateTo: Date,
    val summary: MoneyInSummaryEntity?,
    val transactions: List<ViewAction>
)
