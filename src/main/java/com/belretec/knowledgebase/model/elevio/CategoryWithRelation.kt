package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json

/** A category with the category it sits in. */
data class CategoryWithRelation(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "slug") val slug: String,
    @Json(name = "parentCategoryId") val parentCategoryId: String? = null
)
