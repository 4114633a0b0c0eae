/*
 * Holds the amount and product type, sent as the JSON keys amount and product_type; Moshi
 * generates its adapter, and both values are required.
 */
package io.xyb.datapartnertships.cashadvance.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class CashAdvanceTakeLoanRequest(
        @Json(name = "amount")
        val amount: CashAdvanceTakeLoanAmount,
        @Json(name = "product_type")
        val productType: String
) : Request()
