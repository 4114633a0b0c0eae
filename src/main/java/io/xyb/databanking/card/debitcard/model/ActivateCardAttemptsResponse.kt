/*
 * Response body for the activation-attempts call, carrying the AttemptsEmbedded counters.
 */
package io.xyb.databanking.card.debitcard.model

import base.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ActivateCardAttemptsResponse(
    @Json(name = "embedded")
    val embedded: AttemptsEmbedded?
) : BaseResponse.Body()
