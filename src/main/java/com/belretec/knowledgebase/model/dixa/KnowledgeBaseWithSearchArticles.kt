/*
 * Moshi models for a knowledge base together with an article search result. Both classes read the
 * same two JSON fields and wrap the same search result type.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KnowledgeBaseWithSearchArticles(
    @Json(name = "id") val id: String,
    @Json(name = "articleSearch") val articleSearch: KnowledgeBaseWithSearchArticlesAllOfArticleSearch
)

/**
 * Has the same fields as KnowledgeBaseWithSearchArticles, so the same JSON parses into either one.
 */
@JsonClass(generateAdapter = true)
data class KnowledgeBaseWithSearchArticlesAllOf(
    @Json(name = "id") val id: String,
    @Json(name = "articleSearch") val articleSearch: KnowledgeBaseWithSearchArticlesAllOfArticleSearch
)

/** The articles a knowledge-base search found. */
data class KnowledgeBaseWithSearchArticlesAllOfArticleSearch(
    @Json(name = "articles") val articles: List<KbArticleBase>,
    @Json(name = "total") val total: Int? = null
)
