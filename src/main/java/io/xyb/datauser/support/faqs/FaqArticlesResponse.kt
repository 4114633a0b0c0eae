/*
 * Moshi-mapped page of FAQ articles in a BaseResponse envelope. toEntity defaults a missing page
 * and page count to 1 and missing articles to an empty list, converting each article in turn.
 */
package io.xyb.datauser.support.faqs

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import faq.FaqArticleList

@JsonClass(generateAdapter = true)
data class FaqArticlesResponse(
    @Json(name = "page") val page: Int?,
    @Json(name = "page_count") val pageCount: Int?,
    @Json(name = "articles") val articles: List<FaqArticle>?
) : BaseResponse<FaqArticleList>() {

    override fun toEntity(): FaqArticleList {
        return FaqArticleList(
            page ?: 1,
            pageCount ?: 1,
            articles?.map { it.toEntity() } ?: emptyList()
        )
    }
}
