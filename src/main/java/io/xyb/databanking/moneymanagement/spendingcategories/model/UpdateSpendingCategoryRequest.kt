/*
 * Request body carrying a format id and a category name, serialised with Moshi under the format_id
 * and category_name keys.
 */
package io.xyb.databanking.moneymanagement.spendingcategories.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class UpdateSpendingCategoryRequest(
    @Json(name = "format_id") val formatId: Int,
    @Json(name = "category_name") val categoryName: String,
) : Request()
