/*
 * A request body whose only constructor field is the required card_id, written as a JSON number.
 */
package io.xyb.databanking.card.debitcard.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class BlockCardRequest(
    @Json(name = "card_id")
    val cardId: Long
) : Request()
