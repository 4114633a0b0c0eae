/*
 * Holds one category as read from JSON: its id, title, article listing and a list of child
 * category items, all required.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoriesWithSubCategories(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "articles") val articles: CategoriesWithArticlesItemArticles,
    @Json(name = "subCategories") val subCategories: List<CategoriesWithArticlesItem>,
)
