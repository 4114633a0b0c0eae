/*
 * Request body that sends the challenge_response string for passcode verification.
 */
package io.xyb.datasession.passcode.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
class VerifyPasscodeRequest(
    @Json(name = "challenge_response")
    val challengeHash: String
) : Request()
