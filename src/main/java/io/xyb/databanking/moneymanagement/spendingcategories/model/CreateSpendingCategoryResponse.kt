/*
 * Holds the parsed reply to creating a spending category and turns its one optional category into
 * a CreateSpendingCategoryEntity, keeping null when no category came back.
 */
package io.xyb.databanking.moneymanagement.spendingcategories.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import entity.CreateSpendingCategoryEntity

@JsonClass(generateAdapter = true)
data class CreateSpendingCategoryResponse(
    @Json(name = "category") val category: SpendingCategory?
) : BaseResponse<CreateSpendingCategoryEntity>() {
    override fun toEntity(): CreateSpendingCategoryEntity {
        return CreateSpendingCategoryEntity(category?.toEntity())
    }
}
