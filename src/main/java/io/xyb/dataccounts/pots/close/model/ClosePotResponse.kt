package io.xyb.dataccounts.pots.close.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import entity.ClosePotEntity
import base.BaseResponse

@JsonClass(generateAdapter = true)
data class ClosePotResponse (@Json(name = "data")
                             val data: ClosePotData) : BaseResponse<ClosePotEntity>() {
  override fun toEntity(): ClosePotEntity = ClosePotEntity(data.accountName, data.accountNumber,
      data.accountStatus)

}
