/*
 * Wraps the search payload found under the top-level "data" key.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchArticlesResponse(
    @Json(name = "data") val data: SearchArticlesResponseData
)
