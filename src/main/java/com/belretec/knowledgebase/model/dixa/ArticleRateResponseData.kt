/*
 * Holds the required "articleRate" value, an AsyncResult, from the response payload.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleRateResponseData(
    @Json(name = "articleRate") val `articleRate`: AsyncResult
)
