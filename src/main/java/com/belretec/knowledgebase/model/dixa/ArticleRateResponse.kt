/*
 * Wraps a required "data" object of type ArticleRateResponseData.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ArticleRateResponse(
    @Json(name = "data") public val `data`: ArticleRateResponseData
)
