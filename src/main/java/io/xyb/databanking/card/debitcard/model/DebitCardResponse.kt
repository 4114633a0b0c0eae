/*
 * Wraps an optional DebitCard under the JSON key "data" in the shared API response shape.
 */
package io.xyb.databanking.card.debitcard.model

import api.ApiResponse as ApiResponses
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DebitCardResponse (
    @Json(name = "data") val data: DebitCard?
) : ApiResponses.BaseResponse()
