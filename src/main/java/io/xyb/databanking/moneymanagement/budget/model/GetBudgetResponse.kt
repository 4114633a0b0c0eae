/*
 * Models the budget JSON payload for Moshi and turns it into a BudgetEntity. The first five fields
 * are non-null, so decoding fails if any is missing or null, while budget info and both amounts
 * may be null. toEntity copies every field across unchanged except budget info, which goes through
 * its own toEntity and stays null when absent.
 */
package io.xyb.databanking.moneymanagement.budget.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import entity.BudgetEntity

import java.math.BigDecimal
import java.util.Date

@JsonClass(generateAdapter = true)
data class GetBudgetResponse(
    @Json(name = "date_from") val dateFrom: Date,
    @Json(name = "date_to") val dateTo: Date,
    @Json(name = "account_number") val accountNumber: String,
    @Json(name = "editable") val editable: Boolean,
    @Json(name = "budget_enabled") val budgetEnabled: Boolean,
    @Json(name = "budget_info") val budgetInfo: BudgetInfo?,
    @Json(name = "spent_last_period") val spentLastPeriod: BigDecimal?,
    @Json(name = "suggested_budget") val suggestedBudget: BigDecimal?
) : BaseResponse<BudgetEntity>() {

    override fun toEntity(): BudgetEntity =
        BudgetEntity(
            dateFrom = dateFrom,
            dateTo = dateTo,
            accountNumber = accountNumber,
            editable = editable,
            budgetEnabled = budgetEnabled,
            budgetInfo = budgetInfo?.toEntity(),
            spentLastPeriod = spentLastPeriod,
            suggestedBudget = suggestedBudget,
        )
}
