/*
 * Maps one article's JSON object to an immutable value through a Moshi-generated adapter, with
 * each property read from the key of the same name. The nested category and author objects are
 * read by their own adapters.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Keys without a default must be present and non-null, or the generated adapter throws while
 * reading. Tags, summary and featuredImageUrl become null when absent.
 */
@JsonClass(generateAdapter = true)
public data class ArticleWithDetails(
  @Json(name = "id")
  public val id: String,
  @Json(name = "title")
  public val title: String,
  @Json(name = "lastPublishedAt")
  public val lastPublishedAt: Long,
  @Json(name = "slug")
  public val slug: String,
  @Json(name = "pinned")
  public val pinned: Boolean,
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
  @Json(name = "tags")
  public val tags: List<String>? = null,
  @Json(name = "summary")
  public val summary: String? = null,
  @Json(name = "featuredImageUrl")
  public val featuredImageUrl: String? = null,
)
