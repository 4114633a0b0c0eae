/*
 * Wraps the single article of a response and converts it to ArticleResponseWrapper, passing a null
 * article through as null instead of substituting anything.
 */
package io.xyb.datauser.support.faqs

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import faq.ArticleResponseWrapper

@JsonClass(generateAdapter = true)
data class FaqSingleArticleResponse(
    @Json(name = "article")
    val article: FaqArticle?
) : BaseResponse<ArticleResponseWrapper>() {
    override fun toEntity(): ArticleResponseWrapper = ArticleResponseWrapper(
        article = article?.toEntity()
    )
}
