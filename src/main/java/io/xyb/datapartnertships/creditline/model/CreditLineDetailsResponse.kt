/*
 * Wraps the credit line details sent under the JSON "data" key and gets its entity by delegating
 * to CreditLineDetailsData.toEntity.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import creditline.CreditLineDetailsEntity

@JsonClass(generateAdapter = true)
data class CreditLineDetailsResponse(@Json(name = "data") val data: CreditLineDetailsData)
    : BaseResponse<CreditLineDetailsEntity>() {
  override fun toEntity(): CreditLineDetailsEntity = data.toEntity()
}
