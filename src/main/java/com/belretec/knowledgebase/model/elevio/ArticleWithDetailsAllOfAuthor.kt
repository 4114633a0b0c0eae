/*
 * Reads an author's id, name and avatar strings through a Moshi-generated adapter. All three keys
 * are required and non-null.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ArticleWithDetailsAllOfAuthor(
  @Json(name = "id")
  public val id: String,
  @Json(name = "name")
  public val name: String,
  @Json(name = "avatar")
  public val avatar: String,
)
