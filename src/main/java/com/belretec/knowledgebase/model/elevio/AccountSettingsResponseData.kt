/*
 * Holds AccountSettings under the JSON key accountSettings, serialized by a generated Moshi
 * adapter.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountSettingsResponseData(
  @Json(name = "accountSettings")
  val accountSettings: AccountSettings
)
