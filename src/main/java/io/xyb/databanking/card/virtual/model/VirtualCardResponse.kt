/*
 * Response whose data card may be null and which produces no entity.
 */
package io.xyb.databanking.card.virtual.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse

@JsonClass(generateAdapter = true)
data class VirtualCardResponse(
  @Json(name = "data") val data: VirtualCard?
) : BaseResponse.NoEntity()
