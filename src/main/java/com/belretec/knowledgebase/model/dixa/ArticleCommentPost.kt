/*
 * Article comment request body with required "text" and optional "pageUrl", defaulting to null.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleCommentPost(
    @Json(name = "text")
    val text: String,
    @Json(name = "pageUrl")
    val pageUrl: String? = null
)
