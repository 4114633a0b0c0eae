/*
 * Holds the parsed list of category formats and maps each element, in order, to its entity form to
 * build a CustomCategoryFormatsEntity; formats itself is never null.
 */
package io.xyb.databanking.moneymanagement.spendingcategories.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import entity.CustomCategoryFormatsEntity

@JsonClass(generateAdapter = true)
data class GetCustomCategoryFormatsResponse(
    @Json(name = "formats") val formats: List<SpendingCategoryFormat>
) : BaseResponse<CustomCategoryFormatsEntity>() {
    override fun toEntity(): CustomCategoryFormatsEntity {
        return CustomCategoryFormatsEntity(formats.map { it.toEntity() })
    }
}
