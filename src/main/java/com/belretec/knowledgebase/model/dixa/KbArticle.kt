/*
 * Moshi model of a knowledge-base article, holding KbArticleBase's id and title together with the
 * content, publishedAt, tags and availableAt fields of KbArticleAllOf.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KbArticle (

  @Json(name = "id")
  val id: String,

  @Json(name = "title")
  val title: String,

  @Json(name = "content")
  val content: KbArticleContent,

  @Json(name = "publishedAt")
  val publishedAt: Long,

  @Json(name = "tags")
  val tags: List<Tag>,

  @Json(name = "availableAt")
  val availableAt: AvailableAtPayload

)
