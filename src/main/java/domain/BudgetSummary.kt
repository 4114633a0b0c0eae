/*
 * A budget's spent and total amounts as BigDecimal, beside a percentage as Double.
 */
package domain

import java.math.BigDecimal

data class BudgetSummary(
    val percentage: Double,
    val spentAmount: BigDecimal,
    val budgetAmount: BigDecimal
)
