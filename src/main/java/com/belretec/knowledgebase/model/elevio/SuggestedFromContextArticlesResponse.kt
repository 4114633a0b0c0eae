package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Response wrapping the [SuggestedFromContextArticlesResponseData].
 */
@JsonClass(generateAdapter = true)
public data class SuggestedFromContextArticlesResponse(
  @Json(name = "data")
  public val `data`: SuggestedFromContextArticlesResponseData,
)
