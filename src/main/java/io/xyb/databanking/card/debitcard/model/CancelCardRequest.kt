/*
 * A request body with three required fields: card_id, account_number and reason. The reason is
 * converted by whatever adapter Moshi supplies for CancelReason.
 */
package io.xyb.databanking.card.debitcard.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

import domain.CancelReason

@JsonClass(generateAdapter = true)
data class CancelCardRequest(
    @Json(name = "card_id")
    val cardId: Long,
    @Json(name = "account_number")
    val accountNumber: String,
    @Json(name = "reason")
    val reason: CancelReason
) : Request()
