/*
 * Holds the "articleComment" result as an AsyncResult, read and written under that JSON name.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleCommentResponseData(
        @Json(name = "articleComment")
        val articleComment: AsyncResult
)
