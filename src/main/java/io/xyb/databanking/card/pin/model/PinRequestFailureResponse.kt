/*
 * Wraps a PinAttempts under the JSON key data; its entity conversion delegates to PinAttempts, so
 * the block reason mapping happens there.
 */
package io.xyb.databanking.card.pin.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import pin.PinAttemptsEntity

@JsonClass(generateAdapter = true)
data class PinRequestFailureResponse(

    @Json(name = "data")
    val data: PinAttempts

) : BaseResponse<PinAttemptsEntity.Attempts>() {

  override fun toEntity(): PinAttemptsEntity.Attempts {
    return data.toEntity()
  }
}
