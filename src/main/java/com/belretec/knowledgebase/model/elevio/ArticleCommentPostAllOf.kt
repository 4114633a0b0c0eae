package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param `text` Text to post as a comment
 */
@JsonClass(generateAdapter = true)
public data class ArticleCommentPostAllOf(
    @Json(name = "text")
    val text: String,
    @Json(name = "email")
    val email: String? = null,
)
