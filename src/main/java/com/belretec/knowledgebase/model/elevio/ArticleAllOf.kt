/*
 * Holds an optional summary string, which is null when the JSON omits it.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ArticleAllOf(
    @Json(name = "summary")
    val summary: String? = null,
)
