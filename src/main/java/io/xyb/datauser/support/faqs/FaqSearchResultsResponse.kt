/*
 * Wraps one page of FAQ search results from the API and converts it to a FaqSearchResultsPage
 * entity.
 */
package io.xyb.datauser.support.faqs

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import faqentity.FaqSearchResultsPage

@JsonClass(generateAdapter = true)
data class FaqSearchResultsResponse(
    @Json(name = "page") val page: Int?,
    @Json(name = "page_count") val pageCount: Int?,
    @Json(name = "results") val results: List<FaqSearchResult>?,
): BaseResponse<FaqSearchResultsPage>() {
    /**
     * Missing paging fields default to 1, so {"results":null} yields page 1 of 1 with an empty
     * list.
     */
    override fun toEntity(): FaqSearchResultsPage {
        return FaqSearchResultsPage(
            page = page ?: 1,
            pageCount = pageCount ?: 1,
            results = results?.map {
                it.toEntity()
            } ?: emptyList()
        )
    }
}
