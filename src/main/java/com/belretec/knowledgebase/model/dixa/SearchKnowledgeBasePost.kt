/*
 * Holds the request body for a knowledge-base search, serialised by Moshi.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Optional fields default to pageUrl null, offset 0 and limit 20 when omitted.
 */
@JsonClass(generateAdapter = true)
data class SearchKnowledgeBasePost(

    @Json(name = "searchTerms")
    val searchTerms: String,
    @Json(name = "helpCenterId")
    val helpCenterId: String,
    @Json(name = "pageUrl")
    val pageUrl: String? = null,
    @Json(name = "offset")
    val offset: Int? = 0,
    @Json(name = "limit")
    val limit: Int? = 20
)
