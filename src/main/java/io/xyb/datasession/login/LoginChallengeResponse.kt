/*
 * Holds the challenge call's result and maps it to a LoginChallenge entity, turning missing counts
 * into zero.
 */
package io.xyb.datasession.login

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import entity.LoginChallenge
import base.BaseResponse

@JsonClass(generateAdapter = true)
data class LoginChallengeResponse(
    @Json(name = "challenge") val challenge: String?,
    @Json(name = "attempts") val attempts: Int?,
    @Json(name = "multiple_accounts_linked_to_device") val multipleAccountsLinkedToDevice: Int?
) : BaseResponse<LoginChallenge>() {
    /**
     * For example, attempts null and multiple_accounts_linked_to_device 2 give attempts 0 and 2,
     * and challenge stays nullable.
     */
    override fun toEntity() = LoginChallenge(
        challenge = challenge,
        attempts = attempts ?: 0,
        multipleAccountsLinkedToDevice = multipleAccountsLinkedToDevice ?: 0
    )
}
