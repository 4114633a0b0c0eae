/*
 * Request body for contextual suggestions: help center id, page URL, and paging that defaults to
 * offset 0 and limit 20.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SuggestContextualKnowledgeBasePost (
    @param:Json(name = "helpCenterId") val helpCenterId: String,
    @param:Json(name = "pageUrl") val pageUrl: String,
    @param:Json(name = "offset") val offset: Int? = 0,
    @param:Json(name = "limit") val limit: Int? = 20
)
