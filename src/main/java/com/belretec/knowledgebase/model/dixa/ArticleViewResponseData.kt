/*
 * Holds the articleView result, which is read from the required JSON key articleView.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleViewResponseData(@Json(name = "articleView") val articleView: AsyncResult)
