package io.xyb.databanking.moneymanagement.spendingcategories.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import o10.UpdateSpendingCategoryEntity

@JsonClass(generateAdapter = true)
data class UpdateSpendingCategoryResponse(
    @Json(name = "category") val category: SpendingCategory?
) : BaseResponse<UpdateSpendingCategoryEntity>() {

  override fun toEntity() = UpdateSpendingCategoryEntity(
      category = this.category?.toEntity()
  )
}
