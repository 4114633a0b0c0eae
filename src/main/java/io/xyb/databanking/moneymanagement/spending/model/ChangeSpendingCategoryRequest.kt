/*
 * Holds the four values needed to change a payment's spending category, with @Json mapping each
 * property to its snake_case JSON key.
 */
package io.xyb.databanking.moneymanagement.spending.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class ChangeSpendingCategoryRequest(
        @Json(name = "category_uuid")
        var spendingCategory: String,

        @Json(name = "account_number")
        val accountNumber: String,

        @Json(name = "payment_id")
        val paymentId: Long,

        @Json(name = "category_change_type")
        val changePeriod: String
) : Request()
