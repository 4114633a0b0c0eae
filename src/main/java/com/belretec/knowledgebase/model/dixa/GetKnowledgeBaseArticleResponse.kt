/*
 * Holds the required "data" object of a knowledge base article response for Moshi.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetKnowledgeBaseArticleResponse(
  @Json(name = "data") val data: GetKnowledgeBaseArticleResponseData,
)
