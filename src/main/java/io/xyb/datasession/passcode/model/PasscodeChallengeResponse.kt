/*
 * Carries a passcode challenge and its decryption key from JSON into a PasscodeChallenge entity.
 */
package io.xyb.datasession.passcode.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import passcode.PasscodeChallenge

@JsonClass(generateAdapter = true)
data class PasscodeChallengeResponse(
    @Json(name = "challenge")
    var challenge: String?      = null,

    @Json(name = "decryption_key")
    var decryptionKey: String?  = null

) : BaseResponse<PasscodeChallenge>() {

    /**
     * Null fields become empty strings, so the entity never holds null. A response with neither
     * key gives two empty strings.
     */
    override fun toEntity() =
        PasscodeChallenge(
            challenge           = challenge             ?: "",
            decryptionKey       = decryptionKey         ?: ""
        )

}
