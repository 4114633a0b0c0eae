/*
 * Response body for card activation, carrying the activated card data and an AttemptsEmbedded
 * object, both nullable.
 */
package io.xyb.databanking.card.debitcard.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

@JsonClass(generateAdapter = true)
class DebitCardActivateResponse(
    @Json(name = "data")
    val data: ActivateCard?,
    @Json(name = "embedded")
    val embedded: AttemptsEmbedded?
) : BaseResponse.Body()
