/*
 * Top-level JSON envelope whose required data key wraps the article view payload.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleViewResponse(@Json(name = "data") val data: ArticleViewResponseData)
