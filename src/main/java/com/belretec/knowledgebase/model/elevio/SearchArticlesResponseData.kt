/*
 * Holds the paginated article search result found under the "searchArticles" key.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchArticlesResponseData(
    @Json(name = "searchArticles") val searchArticles: PaginatedFoundArticles
)
