/*
 * Response to adding a promotion. It carries only the validation_error_message text, which is null
 * when the key is absent, and passes it into a PromotionAddResponseEntity.
 */
package io.xyb.datauser.promotions.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import promotiondomain.PromotionAddResponseEntity

@JsonClass(generateAdapter = true)
data class PromotionAddResponse(
  @Json(name = "validation_error_message")
  val errorMessage: String?
) : BaseResponse<PromotionAddResponseEntity>() {
  override fun toEntity(): PromotionAddResponseEntity {
    return PromotionAddResponseEntity(errorMessage)
  }
}
