/*
 * Maps the JSON body of a single Elevio article request onto the app's ArticleResponseWrapper. The
 * top-level article object is converted through ElevioFaqArticleEntity.toEntity. That method
 * copies id, title and tags into an Article and reduces the optional nested category to its id.
 */
package io.xyb.datauser.support.faqs.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import faq.Article
import faq.ArticleResponseWrapper

@JsonClass(generateAdapter = true)
data class ElevioFaqSingleArticleResponse(
    @Json(name = "article") val article: ElevioFaqArticleEntity
) : EntityConvertible<ArticleResponseWrapper> {

    override fun toEntity(): ArticleResponseWrapper {
        val faqArticleEntity = article.toEntity()
        return ArticleResponseWrapper(
            article = faqArticleEntity
        )
    }

    data class ElevioFaqArticleEntity(
        @Json(name = "id") val id: String,
        @Json(name = "title") val title: String,
        @Json(name = "slug") val slug: String,
        @Json(name = "tags") val tags: List<String>,
        @Json(name = "summary") val summary: String?,
        @Json(name = "body") val body: String?,
        @Json(name = "bodyText") val bodyText: String?,
        @Json(name = "category") val category: Category?
    ) : EntityConvertible<Article> {

        data class Category(
            @Json(name = "id") val id: String
        )

        override fun toEntity(): Article {
            /**
             * A missing category object does not fail the mapping; the article receives the
             * empty-string categoryId instead.
             */
            val categoryId = category?.id ?: ""
            return Article(
                id = id,
                categoryId = categoryId,
                title = title,
                url = body ?: "",
                tags = tags
            )
        }
    }
}
