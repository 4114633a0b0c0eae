/*
 * Wraps the required "knowledgeBase" object inside an article response's data, with no default
 * value.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetKnowledgeBaseArticleResponseData(
  @Json(name = "knowledgeBase") val knowledgeBase: GetKnowledgeBaseArticleResponseDataKnowledgeBase,
)
