/*
 * Carries the result of a passcode verification, a change token and an attempt count, into a
 * PasscodeVerification entity. Nulls are passed through unchanged rather than replaced with
 * defaults.
 */
package io.xyb.datasession.passcode.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import passcodechange.PasscodeVerification

@JsonClass(generateAdapter = true)
class VerifyPasscodeResponse(
    @Json(name = "change_token")
    val changeToken: String?,
    @Json(name = "attempts")
    val attempts: Int?
) : BaseResponse<PasscodeVerification>() {

    override fun toEntity() =
        PasscodeVerification(
            changeToken = changeToken,
            attempts = attempts
        )
}
