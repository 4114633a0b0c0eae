/*
 * Carries a card id and a reason string, written as card_id and reason_given, and extends Request.
 */
package io.xyb.databanking.card.pin.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class PinRequestFailureRequest(

    @Json(name = "card_id")
    val cardId: Long,

    @Json(name = "reason_given")
    val reasonGiven: String

) : Request()
