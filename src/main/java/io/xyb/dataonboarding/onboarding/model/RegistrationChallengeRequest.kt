/*
 * Request body sending a session token and a public key; the key travels under the JSON name
 * pub_key.
 */
package io.xyb.dataonboarding.onboarding.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class RegistrationChallengeRequest(
    @Json(name = "session_token")
    val sessionToken: String,
    @Json(name = "pub_key")
    val publicKey: String) : Request()
