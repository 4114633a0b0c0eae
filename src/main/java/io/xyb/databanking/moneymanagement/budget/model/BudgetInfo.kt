/*
 * Holds a budget's progress as read from snake_case JSON, and toEntity copies percentage, spent
 * amount and budget amount, in that order, into a domain BudgetSummary.
 */
package io.xyb.databanking.moneymanagement.budget.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import domain.BudgetSummary

import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class BudgetInfo(
    @Json(name = "percentage") val percentage: Double,
    @Json(name = "spent_amount") val spentAmount: BigDecimal,
    @Json(name = "budget_amount") val budgetAmount: BigDecimal
) : EntityConvertible<BudgetSummary> {
    override fun toEntity() = BudgetSummary(
        percentage, spentAmount, budgetAmount
    )
}
