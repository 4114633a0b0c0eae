package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Response wrapping the [SuggestedArticlesResponseData].
 */
@JsonClass(generateAdapter = true)
public data class SuggestedArticlesResponse(
  @Json(name = "data")
  public val `data`: SuggestedArticlesResponseData,
)
