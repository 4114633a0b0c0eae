package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The data inside the [SuggestedArticlesResponse]
 */
@JsonClass(generateAdapter = true)
public data class SuggestedArticlesResponseData(
  @Json(name = "suggestArticles")
  public val suggestArticles: PaginatedFoundArticles,
)
