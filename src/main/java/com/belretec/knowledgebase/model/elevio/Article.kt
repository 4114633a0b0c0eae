package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param `id` ID of Article
 * @param `title` Title of Article
 * @param `lastPublishedAt` Last published timestamp
 * @param `slug` Article slug
 * @param `pinned` True if Article is pinned
 * @param `tags` List of Article tags
 */
@JsonClass(generateAdapter = true)
public data class Article(
    @Json(name = "id")
    val `id`: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "lastPublishedAt")
    val lastPublishedAt: Long,
    @Json(name = "slug")
    val slug: String,
    @Json(name = "pinned")
    val pinned: Boolean,
    @Json(name = "tags")
    val tags: List<String>? = null,
    @Json(name = "summary")
    val summary: String? = null,
)
