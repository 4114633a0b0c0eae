/*
 * A total, count, average and time period, each of which may be null.
 */
package entity

import java.math.BigDecimal

data class ExpandedTransactionStatsEntity(
    val totalAsDecimal: BigDecimal?,
    val count: Int?,
    val averageAsDecimal: BigDecimal?,
    val timePeriod: String?
)
