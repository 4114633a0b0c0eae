/*
 * Holds the knowledge base with its search articles, the payload inside a search response.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchKnowledgeBaseResponseData(
    @Json(name = "knowledgeBase")
    val knowledgeBase: KnowledgeBaseWithSearchArticles
)
