/*
 * Response model holding an optional debit card under "data", plus inherited response fields.
 */
package io.xyb.databanking.card.debitcard.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import api.ApiResponse.BaseResponse

@JsonClass(generateAdapter = true)
class GetCardPinRequestResponse(
    @Json(name = "data")
    val data: DebitCard?
) : BaseResponse()
