/*
 * Request payload written as account_number and update_tokens; updateTokens is true when not
 * supplied.
 */
package io.xyb.databanking.card.debitcard.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class GetCurrentDebitCardsRequest(
    @Json(name = "account_number")
    val accountNumber: String,
    @Json(name = "update_tokens")
    val updateTokens: Boolean = true

) : Request()
