/*
 * Holds an optional "pageUrl" that defaults to null.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ArticleViewPost(
    @Json(name = "pageUrl") public val pageUrl: kotlin.String? = null
)
