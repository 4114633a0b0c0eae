/*
 * Wraps the search result payload under the required JSON member "data".
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchKnowledgeBaseResponse(

    @Json(name = "data")
    val data: SearchKnowledgeBaseResponseData
)
