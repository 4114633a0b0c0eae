/*
 * Holds the detail fields of an article, read by a Moshi-generated adapter. ArticleWithDetails
 * repeats every one of these keys alongside its own.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only featuredImageUrl may be missing or null. Every other key is required when parsing.
 */
@JsonClass(generateAdapter = true)
public data class ArticleWithDetailsAllOf(
  @Json(name = "body")
  public val body: String,
  @Json(name = "createdAt")
  public val createdAt: Long,
  @Json(name = "lastUpdatedAt")
  public val lastUpdatedAt: Long,
  @Json(name = "category")
  public val category: BaseCategory,
  @Json(name = "author")
  public val author: ArticleWithDetailsAllOfAuthor,
  @Json(name = "contributors")
  public val contributors: List<String>,
  @Json(name = "wordCount")
  public val wordCount: Int,
  @Json(name = "keywords")
  public val keywords: List<String>,
  @Json(name = "featuredImageUrl")
  public val featuredImageUrl: String? = null,
)
