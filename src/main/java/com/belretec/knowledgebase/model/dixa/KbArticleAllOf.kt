/*
 * Moshi model of the article fields beyond id and title; KbArticleAllOfJsonAdapter reads and
 * writes it and requires all four properties.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KbArticleAllOf (

  @Json(name = "content")
  val content: KbArticleContent,

  @Json(name = "publishedAt")
  val publishedAt: Long,

  @Json(name = "tags")
  val tags: List<Tag>,

  @Json(name = "availableAt")
  val availableAt: AvailableAtPayload

)
