/*
 * Holds a decoded list of Elevio articles and turns it into a FaqArticleList, with each entry
 * converting itself to an Article through its own toEntity.
 */
package io.xyb.datauser.support.faqs.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import faq.Article
import faq.FaqArticleList
import es.EntityConvertible

// Maps the 'results' object of Elevio FAQ responses
@JsonClass(generateAdapter = true)
data class ElevioFaqArticleResults(
    @Json(name = "results")
    val results: List<ElevioFaqArticleEntity>
) : EntityConvertible<FaqArticleList> {
    data class ElevioFaqArticleEntity(
        @Json(name = "id")
        val id: String,
        @Json(name = "title")
        val title: String,
        @Json(name = "slug")
        val slug: String?,
        @Json(name = "tags")
        val tags: List<String>?
    ) : EntityConvertible<Article> {
        /**
         * Null tags become an empty list, so Article always receives a non-null list; the second
         * and fourth arguments are always empty strings.
         */
        override fun toEntity() = run {
            Article(
                id,
                "",
                title,
                "",
                tags ?: emptyList()
            )
        }
    }

    override fun toEntity() = run {
        // The leading two arguments are always 1 whatever the result count, and an empty results
        // list gives an empty article list.
        FaqArticleList(
            1,
            1,
            results.map {
                it.toEntity()
            }
        )
    }
}
