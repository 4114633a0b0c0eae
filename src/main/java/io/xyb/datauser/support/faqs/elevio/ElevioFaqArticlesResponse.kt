/*
 * Wraps the "articleList" object of an Elevio response and flattens it into a FaqArticleList,
 * mapping each result to an Article with the leading values fixed at 1 and 1.
 */
package io.xyb.datauser.support.faqs.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import faq.FaqArticleList
import es.EntityConvertible

@JsonClass(generateAdapter = true)
data class ElevioFaqArticlesResponse(
    @Json(name = "articleList")
    val articleList: ElevioFaqArticleResults
) : EntityConvertible<FaqArticleList> {

    override fun toEntity() = run {
        FaqArticleList(
            1,
            1,
            articleList.results.map {
                it.toEntity()
            }
        )
    }
}
