/*
 * Holds the highlighted title and body text fragments of a suggested article, both required
 * non-null string lists.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SuggestedArticleAllOfHighlights(
    
    @Json(name = "title")
    val title: List<String>,
    
    @Json(name = "body")
    val body: List<String>
    
)
