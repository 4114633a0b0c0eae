/*
 * Holds the per-transaction categories from the JSON response and converts them into the domain
 * entity.
 */
package io.xyb.databanking.moneymanagement.spendingcategories.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import entity.SpendingCategoriesEntity

@JsonClass(generateAdapter = true)
data class TransactionSpendingCategoriesResponse(
    @Json(name = "categories") val categories: List<CategoryPerTransaction>,
) : BaseResponse<SpendingCategoriesEntity>() {
    /**
     * Keeps item order; an empty categories list yields an entity with an empty list.
     */
    override fun toEntity(): SpendingCategoriesEntity =
        SpendingCategoriesEntity(categories.map { it.toEntity() })
}
