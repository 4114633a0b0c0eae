/*
 * Holds the body of an article search request: the language, page URL and query text are required,
 * while paging and filters may be left null.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FindArticlesPost(
    @Json(name = "languageId")
    val languageId: String,
    @Json(name = "pageUrl")
    val pageUrl: String,
    @Json(name = "text")
    val text: String,
    @Json(name = "paging")
    val paging: FindArticlesPostPaging? = null,
    @Json(name = "filters")
    val filters: FindArticlesPostFilters? = null
)
