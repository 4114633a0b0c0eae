/*
 * Holds the list of categories read from a JSON object's "categories" field.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoriesResponseData(
    @Json(name = "categories")
    val categories: List<CategoryWithRelation>
)
