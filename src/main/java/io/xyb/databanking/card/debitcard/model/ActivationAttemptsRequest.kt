/*
 * Request body holding only a card id, sent under the card_id JSON key.
 */
package io.xyb.databanking.card.debitcard.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class ActivationAttemptsRequest(
        @Json(name = "card_id") val cardId: Long
) : Request()
