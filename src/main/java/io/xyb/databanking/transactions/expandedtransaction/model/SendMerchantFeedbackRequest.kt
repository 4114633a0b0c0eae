/*
 * Carries merchant feedback for one transaction: account, transaction id, the required wrong
 * fields and optional suggestions, each mapped to its snake_case JSON key.
 */
package io.xyb.databanking.transactions.expandedtransaction.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class SendMerchantFeedbackRequest(
    @Json(name = "account_number")
    val accountNumber: String,
    @Json(name = "transaction_id")
    val transactionId: Long,
    @Json(name = "wrong_fields")
    val wrongFields: WrongFields,
    @Json(name = "suggestions")
    val suggestions: Suggestions?,
): Request()
