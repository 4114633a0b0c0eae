/*
 * Request body for creating a spending category, giving the account, the format id and the
 * category name under snake_case keys, on top of what Request declares.
 */
package io.xyb.databanking.moneymanagement.spendingcategories.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class CreateSpendingCategoryRequest(
    @Json(name = "account_number") val accountNumber: String,
    @Json(name = "format_id") val formatId: Int,
    @Json(name = "category_name") val categoryName: String
) : Request()
