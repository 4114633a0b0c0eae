/*
 * Response model whose JSON properties are all optional and null by default.
 */
package io.xyb.datauser.settings.offlinebalance.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import entity.OfflineBalanceEntity

import java.util.Date

@JsonClass(generateAdapter = true)
class OfflineBalanceResponse(
  @Json(name = "date") val date: Date? = null,
  @Json(name = "funds") val funds: OfflineFunds? = null,
  @Json(name = "payment") val payment: OfflinePayment? = null
) : BaseResponse<OfflineBalanceEntity>() {

  /**
   * Nested funds and payment convert through their own toEntity only when present. A missing part
   * stays null in the entity.
   */
  override fun toEntity(): OfflineBalanceEntity = OfflineBalanceEntity(
      date = date,
      funds = funds?.toEntity(),
      payment = payment?.toEntity()
  )
}
