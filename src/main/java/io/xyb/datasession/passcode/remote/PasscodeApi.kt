/*
 * Declares the Retrofit suspend endpoints for changing a passcode: requesting a change challenge,
 * submitting the new passcode settings, and asking whether a change is allowed.
 */
package io.xyb.datasession.passcode.remote

import api.ApiResponse.BaseResponse

import io.xyb.datacommon.model.Request
import io.xyb.datasession.passcode.model.ChangePasscodeChallengeRequest
import io.xyb.datasession.passcode.model.ChangePasscodeChallengeWithTokenRequest
import io.xyb.datasession.passcode.model.ChangePasscodeSettingsRequest
import io.xyb.datasession.passcode.model.PasscodeChallengeResponse
import io.xyb.datasession.passcode.model.PasscodeChangeAllowedResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface PasscodeApi {

    @POST("client/change-passcode-challenge")
    suspend fun changePasscodeChallenge(@Body request: ChangePasscodeChallengeRequest): PasscodeChallengeResponse

    /**
     * Uses the same path as the call above. Only the body type differs, so the two requests are
     * told apart by their content.
     */
    @POST("client/change-passcode-challenge")
    suspend fun changePasscodeChallengeWithToken(@Body request: ChangePasscodeChallengeWithTokenRequest): PasscodeChallengeResponse

    @POST("client/change-passcode")
    suspend fun changePasscodeSettings(@Body request: ChangePasscodeSettingsRequest): BaseResponse

    @POST("client/is-passcode-change-allowed")
    suspend fun getIsPasscodeChangeAllowed(@Body request: Request): PasscodeChangeAllowedResponse
}
