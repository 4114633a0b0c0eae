/*
 * Wraps a challenge token from JSON and maps it to a PasscodeChallengeToken, using an empty string
 * when the token is absent or null.
 */
package io.xyb.datasession.passcode.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import passcodechange.PasscodeChallengeToken

@JsonClass(generateAdapter = true)
class PasscodeChallengeResponse2(
    @Json(name = "challenge_token")
    val challengeToken: String?
) : BaseResponse<PasscodeChallengeToken>() {

    override fun toEntity() = PasscodeChallengeToken(challengeToken ?: "")
}
