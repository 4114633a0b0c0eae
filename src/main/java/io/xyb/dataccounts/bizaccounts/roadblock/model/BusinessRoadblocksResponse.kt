package io.xyb.dataccounts.bizaccounts.roadblock.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import qx.BusinessRoadblocksEntity

@JsonClass(generateAdapter = true)
data class BusinessRoadblocksResponse(
  @Json(name = "roadblock") val roadblock: BusinessRoadblock,
  @Json(name = "amount_of_roadblocks_left") val roadblocksLeft: Int?
) : BaseResponse<BusinessRoadblocksEntity>() {
  override fun toEntity(): BusinessRoadblocksEntity =
    BusinessRoadblocksEntity(
      roadblock.toEntity(),
      roadblocksLeft
    )
}
