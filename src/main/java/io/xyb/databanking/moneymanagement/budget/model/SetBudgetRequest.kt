/*
 * Carries an account number, a Double budget amount and a period string, which Moshi maps to the
 * snake_case JSON keys named in the annotations.
 */
package io.xyb.databanking.moneymanagement.budget.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class SetBudgetRequest(
    @Json(name = "account_number") val accountNumber: String,
    @Json(name = "budget_amount") val budgetAmount: Double,
    @Json(name = "period") val period: String
) : Request()
