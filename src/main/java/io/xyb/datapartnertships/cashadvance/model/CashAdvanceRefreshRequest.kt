/*
 * Request body that names a product type for a cash advance refresh, written as product_type.
 */
package io.xyb.datapartnertships.cashadvance.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
class CashAdvanceRefreshRequest(
    @Json(name = "product_type") val productType: String
) : Request()
