/*
 * Holds the articleComment field of the data object, an AsyncResult that must be present and
 * non-null.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleCommentResponseData(

  @Json(name = "articleComment")
  val articleComment: AsyncResult
)
