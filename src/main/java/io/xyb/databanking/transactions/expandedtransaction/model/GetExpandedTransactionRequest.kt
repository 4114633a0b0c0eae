/*
 * Holds the payment id, account number and savings flag of an expanded-transaction lookup, which
 * the generated adapter maps to snake_case JSON keys.
 */
package io.xyb.databanking.transactions.expandedtransaction.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class GetExpandedTransactionRequest(
    @Json(name = "payment_id")
    val paymentId: Long,
    @Json(name = "account_number")
    val accountNumber: String,
    @Json(name = "savings_transaction")
    val isSavingsTransaction: Boolean,
) : Request()
