/*
 * Request body carrying a card id, which Moshi serialises under the key card_id.
 */
package io.xyb.databanking.card.debitcard.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class GetCardPinRequest(
    @Json(name = "card_id")
    val cardId: Long
) : Request()
