/*
 * Holds the single required category object nested inside the response's data field.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryResponseData(
    @Json(name = "category")
    val category: CategoryWithRelation
)
