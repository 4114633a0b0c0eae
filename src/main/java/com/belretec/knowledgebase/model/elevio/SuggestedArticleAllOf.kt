/*
 * Carries a suggested article's category plus optional highlights;
 * SuggestedArticleAllOfJsonAdapter reads and writes it.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SuggestedArticleAllOf(
    
    @Json(name = "category")
    val category: BaseCategory,
    
    @Json(name = "highlights")
    val highlights: SuggestedArticleAllOfHighlights? = null
    
)
