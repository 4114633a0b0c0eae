/*
 * Groups one page of article results with the PageInfo that describes that page; both are required
 * in JSON.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoriesWithArticlesItemArticles(
    @Json(name = "pageInfo")
    val pageInfo: PageInfo,
    @Json(name = "results")
    val results: List<CategoriesWithArticlesItemArticlesResults>
)
