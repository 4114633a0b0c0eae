/*
 * Wraps the credit line products payload together with a top-level product tab list.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import domain.CreditLineProductsEntity

@JsonClass(generateAdapter = true)
data class CreditLineProductsResponse(
    @Json(name = "data")
    val data: CreditLineProductsData,
    @Json(name = "product_tab_items")
    val productTabItems: List<String>?,
) : BaseResponse<CreditLineProductsEntity>() {

    override fun toEntity(): CreditLineProductsEntity {
        // The top-level tab list replaces the one inside data, and if it is null the entity gets
        // an empty list.
        return data.copy(productTabItems = productTabItems).toEntity()
    }
}
