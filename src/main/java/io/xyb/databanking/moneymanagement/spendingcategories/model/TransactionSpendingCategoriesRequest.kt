/*
 * Request body naming an account number and its transactions, serialised under snake_case JSON
 * keys by its Moshi adapter.
 */
package io.xyb.databanking.moneymanagement.spendingcategories.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class TransactionSpendingCategoriesRequest(
    @Json(name = "account_number") val accountNumber: String,
    @Json(name = "transactions") val transactions: List<LightweightTransaction>,
) : Request()
