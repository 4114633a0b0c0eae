/*
 * Top-level response wrapper whose only required field, "data", holds the comment result.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleCommentResponse(
        @Json(name = "data")
        val data: ArticleCommentResponseData
)
