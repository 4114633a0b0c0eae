/*
 * Request body carrying a card id and its last four digits under snake_case JSON keys, serialised
 * by a generated Moshi adapter.
 */
package io.xyb.databanking.card.debitcard.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class ActivateCardRequest(
        @Json(name = "card_id") val cardId: Long,
        @Json(name = "last_four_digits") val lastFourDigits: String
) : Request()
