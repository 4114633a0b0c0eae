/*
 * Holds a decoded company search result taken from the JSON "items" array, and maps it to a
 * CompanyListEntity by calling toEntity on each Company in order.
 */
package io.xyb.dataccounts.bizaccounts.companysearch.model

import base.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import entity.CompanyListEntity

@JsonClass(generateAdapter = true)
data class CompanyListResponse(
    @Json(name = "items")
    val companies: List<Company>
) : BaseResponse<CompanyListEntity>() {

    override fun toEntity(): CompanyListEntity {
        return CompanyListEntity(companies.map { it.toEntity() })
    }
}
