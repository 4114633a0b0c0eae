/*
 * Wraps the required CategoriesResponseData found under the JSON key "data".
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CategoriesResponse(
    @param:Json(name = "data")
    val `data`: CategoriesResponseData,
)
