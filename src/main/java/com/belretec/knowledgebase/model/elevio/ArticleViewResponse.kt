/*
 * Holds the object found under the top-level "data" key of an article view reply.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ArticleViewResponse(
  @Json(name = "data") public val `data`: ArticleViewResponseData,
)
