package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param `articleTitle` Title of Article being commented on
 * @param `pageUrl` URL of page article is on
 * @param `text` Text to post as a comment
 */
@JsonClass(generateAdapter = true)
public data class ArticleCommentPost(
    @Json(name = "articleTitle")
    val articleTitle: String,
    @Json(name = "pageUrl")
    val pageUrl: String,
    @Json(name = "text")
    val text: String,
    @Json(name = "email")
    val email: String? = null,
)
