/*
 * Holds one required, non-null status string read from a JSON object.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AsyncResult(
  @Json(name = "status")
  public val status: String,
)
