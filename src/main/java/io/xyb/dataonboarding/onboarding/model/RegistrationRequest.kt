/*
 * Carries the five required registration fields sent to the server; citizenId and language travel
 * under the JSON names citizenship and preferred_language.
 */
package io.xyb.dataonboarding.onboarding.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class RegistrationRequest(
    @Json(name = "email") val email: String,
    @Json(name = "session_token") val sessionToken: String,
    @Json(name = "citizenship") val citizenId: Int,
    @Json(name = "preferred_language") val language: String,
    @Json(name = "marketing_comms_opted") val isMarketingCommsOpted: Boolean,
) : Request()
