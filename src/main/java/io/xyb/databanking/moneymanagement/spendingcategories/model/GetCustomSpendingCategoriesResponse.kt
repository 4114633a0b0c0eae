/*
 * Holds the reply that lists default and custom spending categories along with whether custom ones
 * may be added, and turns it into a ViewAction.
 */
package io.xyb.databanking.moneymanagement.spendingcategories.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import entity.ViewAction

@JsonClass(generateAdapter = true)
data class GetCustomSpendingCategoriesResponse(
    @Json(name = "is_custom_category_allowed") val isCustomCategoryAllowed: Boolean,
    @Json(name = "default_categories") val defaultCategories: List<SpendingCategory>?,
    @Json(name = "custom_categories") val customCategories: List<SpendingCategory>?
) : BaseResponse<ViewAction>() {
    override fun toEntity(): ViewAction {
        // A missing or null list becomes an empty list, so ViewAction always receives two lists.
        // For example, an absent custom_categories yields no custom entries.
        val defaultEntity = defaultCategories?.map { it.toEntity() } ?: emptyList()
        val customEntity = customCategories?.map { it.toEntity() } ?: emptyList()
        return ViewAction(
            isCustomCategoryAllowed,
            defaultEntity,
            customEntity
        )
    }
}
