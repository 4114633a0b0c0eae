/*
 * Middle response layer: the data object carrying one required category with its articles.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryWithArticlesResponseData(
        @Json(name = "category")
        val category: CategoryWithArticles
)
