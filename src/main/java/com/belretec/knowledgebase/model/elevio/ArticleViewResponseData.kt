/*
 * Holds the AsyncResult read from the "articleView" key inside that data object.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ArticleViewResponseData(
  @Json(name = "articleView") public val articleView: AsyncResult,
)
