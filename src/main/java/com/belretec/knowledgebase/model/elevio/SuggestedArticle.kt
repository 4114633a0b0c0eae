/*
 * Holds one suggested knowledge-base article read from JSON, with id, title, timestamp, slug,
 * pinned flag and category all required.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter for this class; tags and highlights fall back to null when their
 * keys are absent.
 */
@JsonClass(generateAdapter = true)
data class SuggestedArticle(
    
    @Json(name = "id")
    val id: String,
    
    @Json(name = "title")
    val title: String,
    
    @Json(name = "lastPublishedAt")
    val lastPublishedAt: Long,
    
    @Json(name = "slug")
    val slug: String,
    
    @Json(name = "pinned")
    val pinned: Boolean,
    
    @Json(name = "category")
    val category: BaseCategory,
    
    @Json(name = "tags")
    val tags: List<String>? = null,
    
    @Json(name = "highlights")
    val highlights: SuggestedArticleAllOfHighlights? = null
    
)
