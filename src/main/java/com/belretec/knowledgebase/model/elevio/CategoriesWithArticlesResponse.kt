package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Elevio response data class wrapping [CategoriesWithArticlesResponseData].
 */
@JsonClass(generateAdapter = true)
data class CategoriesWithArticlesResponse(
    @Json(name = "data")
    val data: CategoriesWithArticlesResponseData,
)
