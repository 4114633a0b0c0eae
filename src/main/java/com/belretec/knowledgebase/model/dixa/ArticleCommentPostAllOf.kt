/*
 * Holds only the required "text" field of an article comment post.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleCommentPostAllOf(
    @Json(name = "text")
    val text: String
)
