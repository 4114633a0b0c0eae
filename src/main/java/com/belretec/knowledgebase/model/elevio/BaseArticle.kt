/*
 * Holds one article's id, title, publish time as a Long, slug, pinned flag and optional tags. Only
 * tags may be absent from the JSON, and it then defaults to null.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class BaseArticle(
    @param:Json(name = "id")
    val id: String,
    @param:Json(name = "title")
    val title: String,
    @param:Json(name = "lastPublishedAt")
    val lastPublishedAt: Long,
    @param:Json(name = "slug")
    val slug: String,
    @param:Json(name = "pinned")
    val pinned: Boolean,
    @param:Json(name = "tags")
    val tags: List<String>? = null,
)
