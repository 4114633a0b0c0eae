/*
 * Body of the budget DELETE call, naming an account and a period with snake_case keys and
 * extending Request.
 */
package io.xyb.databanking.moneymanagement.budget.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class DeleteBudgetRequest(
    @Json(name = "account_number") val accountNumber: String,
    @Json(name = "period") val period: String
) : Request()
