/*
 * Wraps AccountSettingsResponseData under the JSON key data, with a generated Moshi adapter.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountSettingsResponse(
  @Json(name = "data")
  val data: AccountSettingsResponseData
)
