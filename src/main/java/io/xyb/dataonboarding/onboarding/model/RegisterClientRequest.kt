/*
 * Request body carrying a session token and a challenge response under the snake_case JSON keys
 * below.
 */
package io.xyb.dataonboarding.onboarding.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class RegisterClientRequest(
    @Json(name = "session_token")
    val sessionToken: String,
    @Json(name = "challenge_response")
    val challengeResponse: String) : Request()
