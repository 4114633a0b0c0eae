/*
 * Error envelope whose "errors" list may be missing or null, defaulting to null.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ApiResponseError(

    @Json(name = "errors")
    val errors: List<ApiError>? = null
)
