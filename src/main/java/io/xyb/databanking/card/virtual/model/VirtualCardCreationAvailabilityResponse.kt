/*
 * Response envelope extending ApiResponse.BaseResponse that carries the availability under the
 * JSON key data, which may be null.
 */
package io.xyb.databanking.card.virtual.model

import api.ApiResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VirtualCardCreationAvailabilityResponse(
    @Json(name = "data") val data: VirtualCardCreationAvailability?
) : ApiResponse.BaseResponse()
