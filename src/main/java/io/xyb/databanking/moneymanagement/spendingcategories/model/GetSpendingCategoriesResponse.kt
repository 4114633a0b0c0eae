/*
 * Holds the spending category names from the spending_categories JSON key. The list is nullable,
 * so an absent key or a JSON null both leave it null.
 */
package io.xyb.databanking.moneymanagement.spendingcategories.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse

@JsonClass(generateAdapter = true)
data class GetSpendingCategoriesResponse(
    @Json(name = "spending_categories") val spendingCategories: List<String>?
): BaseResponse.Simple()
