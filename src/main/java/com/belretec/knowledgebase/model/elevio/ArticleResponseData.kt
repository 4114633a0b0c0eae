/*
 * Holds the article object found under the "article" key of a response.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleResponseData(
  @Json(name = "article")
  val article: ArticleWithDetails
)
