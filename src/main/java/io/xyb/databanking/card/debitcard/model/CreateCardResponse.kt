package io.xyb.databanking.card.debitcard.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import api.ApiResponse

/**
 * Create New Card Response Class.
 */
@JsonClass(generateAdapter = true)
data class CreateCardResponse(
    @Json(name = "data")
    val data: CreateCard?
) : ApiResponse.BaseResponse()
