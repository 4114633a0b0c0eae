/*
 * Describes one article summary: its id, its title, and lastPublishedAt read from a JSON number
 * into a Long.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoriesWithArticlesItemArticlesResults(
    @Json(name = "id")
    val id: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "lastPublishedAt")
    val lastPublishedAt: Long
)
