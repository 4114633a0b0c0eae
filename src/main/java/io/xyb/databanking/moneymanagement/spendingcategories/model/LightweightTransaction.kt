/*
 * Carries a transaction's numeric id and its direction text, both required when read from JSON.
 */
package io.xyb.databanking.moneymanagement.spendingcategories.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LightweightTransaction(
    @Json(name = "transaction_id") val transactionId: Long,
    @Json(name = "transaction_direction") val transactionDirection: String
)
