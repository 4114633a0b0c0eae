/*
 * Moshi model wrapping an article's body, held as a single HTML string.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KbArticleContent (

  @Json(name = "html")
  val html: String

)
