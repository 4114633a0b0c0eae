package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data class representing Elevio response containing list of categories with articles.
 */
@JsonClass(generateAdapter = true)
data class CategoriesWithArticlesResponseData(
    @Json(name = "categoriesWithArticles")
    val categoriesWithArticles: List<CategoriesWithSubCategories>,
)
