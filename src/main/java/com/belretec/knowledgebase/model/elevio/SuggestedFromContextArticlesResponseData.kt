/*
 * Holds the one required suggestArticlesFromContext payload, a PaginatedFoundArticles, for Moshi
 * to read from JSON.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SuggestedFromContextArticlesResponseData(
    @Json(name = "suggestArticlesFromContext")
    val suggestArticlesFromContext: PaginatedFoundArticles,
)
