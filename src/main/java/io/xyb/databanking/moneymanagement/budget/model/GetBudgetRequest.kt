/*
 * Body of the budget lookup POST, sending an account number and a date range as snake_case JSON,
 * and extending Request.
 */
package io.xyb.databanking.moneymanagement.budget.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class GetBudgetRequest(
    @Json(name = "account_number") val accountNumber: String,
    @Json(name = "date_from") val dateFrom: String,
    @Json(name = "date_to") val dateTo: String
) : Request()
