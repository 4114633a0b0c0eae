/*
 * Holds an optional list of ApiError values, which defaults to null when the errors key is absent.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiResponseError(
  @Json(name = "errors")
  val errors: List<ApiError>? = null
)
