/*
 * Holds the request parameters for looking up one expanded transaction: the payment UUID, the
 * account number and a savings-transaction flag. Each maps to a snake_case JSON key, and none of
 * them may be null.
 */
package io.xyb.databanking.transactions.expandedtransaction.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class GetExpandedTransactionByUuidRequest(
    @Json(name = "payment_uuid")
    val paymentUuid: String,
    @Json(name = "account_number")
    val accountNumber: String,
    @Json(name = "savings_transaction")
    val isSavingsTransaction: Boolean
) : Request()
