/*
 * Holds an optional "article", which defaults to null when the JSON omits it.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetKnowledgeBaseArticleResponseDataKnowledgeBase(
  @Json(name = "article") val article: KbArticle? = null,
)
