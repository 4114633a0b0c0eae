/*
 * Moshi model of an article's id and title, both required non-null strings.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KbArticleBase (

  @Json(name = "id")
  val id: String,

  @Json(name = "title")
  val title: String

)
