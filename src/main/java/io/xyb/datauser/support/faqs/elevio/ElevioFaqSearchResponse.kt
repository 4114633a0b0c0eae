/*
 * Maps the JSON body of an Elevio article search onto the app's FaqSearchResultsPage. The
 * top-level response holds an articleSearch object, and each article in its results list is
 * converted through that article's own toEntity. The converted list is then wrapped as a single
 * page. Each article supplies its id, title, tags and its category's id, and a highlighted body
 * fragment becomes the summary.
 */
package io.xyb.datauser.support.faqs.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import faq.FaqSearchResultEntity
import faq.FaqSearchResultsPage

@JsonClass(generateAdapter = true)
data class ElevioFaqSearchResponse(
    @Json(name = "articleSearch") val articleSearch: ElevioFaqSearchResultsEntity
): EntityConvertible<FaqSearchResultsPage> {

    override fun toEntity(): FaqSearchResultsPage {
        // The response carries no paging data, so every result list is reported as page 1 of 1.
        val pageNum = 1
        val pageCount = 1

        val resultList = articleSearch.results.map { it.toEntity() }

        return FaqSearchResultsPage(pageNum, pageCount, resultList)
    }

    data class ElevioFaqSearchResultsEntity(
        @Json(name = "results") val results: List<ElevioFaqSearchArticleEntity>
    )

    data class ElevioFaqSearchArticleEntity(
        @Json(name = "id") val id: String,
        @Json(name = "title") val title: String,
        @Json(name = "highlights") val highlights: ElevioArticleHighlightsEntity?,
        @Json(name = "tags") val tags: List<String>,
        @Json(name = "category") val category: ElevioFaqCategory
    ): EntityConvertible<FaqSearchResultEntity> {
        data class ElevioFaqCategory(
            @Json(name = "id") val id: String
        )

        data class ElevioArticleHighlightsEntity(
            @Json(name = "title") val title: List<String>,
            @Json(name = "body") val body: List<String>
        )

        override fun toEntity(): FaqSearchResultEntity {
            val categoryId = category.id
            val articleUrl = ""
            /**
             * Only the first highlighted body fragment is used; with no highlights or an empty
             * body list, the empty-string default applies.
             */
            val summary: String = highlights?.body?.firstOrNull() ?: ""
            return FaqSearchResultEntity(
                id = id,
                categoryId = categoryId,
                title = title,
                url = articleUrl,
                summary = summary,
                tags = tags
            )
        }
    }
}
