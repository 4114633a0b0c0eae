/*
 * Wraps the reply to a comment post: a top-level data object holding ArticleCommentResponseData.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleCommentResponse(

  @Json(name = "data")
  val data: ArticleCommentResponseData
)
