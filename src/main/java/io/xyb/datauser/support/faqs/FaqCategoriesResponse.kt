/*
 * Moshi-mapped page of FAQ categories in a BaseResponse envelope. toEntity fills a missing page
 * and page count with 1 and missing categories with an empty list, so {} gives (1, 1, []).
 */
package io.xyb.datauser.support.faqs

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import ra0.FaqCategoryList

@JsonClass(generateAdapter = true)
data class FaqCategoriesResponse(
    @Json(name = "page") val page: Int?,
    @Json(name = "page_count") val pageCount: Int?,
    @Json(name = "categories") val categories: List<FaqCategory>?
) : BaseResponse<FaqCategoryList>() {

    override fun toEntity(): FaqCategoryList {
        return FaqCategoryList(
            page ?: 1,
            pageCount ?: 1,
            categories?.map { it.toEntity() } ?: emptyList()
        )
    }
}
