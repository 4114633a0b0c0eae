/*
 * Wraps the search payload under a data key for contextual suggestion results.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SuggestContextualKnowledgeBaseResponse (
    @param:Json(name = "data") val data: SearchKnowledgeBaseResponseData
)
