/*
 * The total amount that came in, and how many transactions made it up.
 */
package l10

import java.math.BigDecimal

data class MoneyInSummaryEntity(
    val amount: BigDecimal,
    val numberOfTransactions: Long
)
