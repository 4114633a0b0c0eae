/*
 * Holds the three optional fields of a registration challenge reply, read by snake_case JSON keys;
 * any key may be missing without failing parsing.
 */
package io.xyb.dataonboarding.onboarding.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

@JsonClass(generateAdapter = true)
data class RegistrationChallengeResponse(
    @Json(name = "challenge_token") val challengeToken: String?,
    @Json(name = "decryption_key") val decryptionKey: String?,
    @Json(name = "registration_id") val registrationId: String?,
) : BaseResponse.NoEntity()
