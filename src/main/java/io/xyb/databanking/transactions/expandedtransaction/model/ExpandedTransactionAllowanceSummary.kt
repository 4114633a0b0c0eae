/*
 * Holds the single nullable status string of an allowance summary, read from JSON.
 */
package io.xyb.databanking.transactions.expandedtransaction.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExpandedTransactionAllowanceSummary(
    @Json(name = "status")
    val status: String?
)
