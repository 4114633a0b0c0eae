/*
 * Holds a category's id and title, both required and read from keys of the same name.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class BaseCategory(
    @param:Json(name = "id")
    val id: String,
    @param:Json(name = "title")
    val title: String,
)
