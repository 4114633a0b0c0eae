/*
 * A budget for one account between two dates, with editable and enabled flags, an optional
 * summary, the spending of the last period and a suggested amount.
 */
package entity

import domain.BudgetSummary
import java.math.BigDecimal
import java.util.Date

data class BudgetEntity(
    val dateFrom: Date,
    val dateTo: Date,
    val accountNumber: String,
    val editable: Boolean,
    val budgetEnabled: Boolean,
    val budgetInfo: BudgetSummary?,
    val spentLastPeriod: BigDecimal?,
    val suggestedBudget: BigDecimal?
)
