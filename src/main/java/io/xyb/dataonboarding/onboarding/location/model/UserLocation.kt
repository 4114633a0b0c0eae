/*
 * Carries a position as longitude and latitude strings plus a spoofing flag; all three are
 * required, non-null JSON keys.
 */
package io.xyb.dataonboarding.onboarding.location.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserLocation(
  @Json(name = "longitude")
  val longitude: String,
  @Json(name = "latitude")
  val latitude: String,
  @Json(name = "is_spoofed")
  val isSpoofed: Boolean
)
