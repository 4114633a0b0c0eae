/*
 * Carries an account number and a from/to date pair, kept as plain strings, under snake_case JSON
 * keys.
 */
package io.xyb.databanking.moneymanagement.spending.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class GetSpendingTransactionRequest(
        @Json(name = "date_from")
        var dateFrom: String,

        @Json(name = "date_to")
        val dateTo: String,

        @Json(name = "account_number")
        val accountNumber: String
) : Request()
