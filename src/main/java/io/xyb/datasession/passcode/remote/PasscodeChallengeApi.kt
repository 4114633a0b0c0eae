/*
 * Declares two Retrofit suspend POST calls: one fetches a passcode challenge, and the other
 * submits a passcode for verification and returns change_token, attempts, message and status.
 */
package io.xyb.datasession.passcode.remote

import io.xyb.datasession.passcode.model.GetPasscodeChallengeRequest
import io.xyb.datasession.passcode.model.PasscodeChallengeResponse2
import io.xyb.datasession.passcode.model.VerifyPasscodeRequest
import io.xyb.datasession.passcode.model.VerifyPasscodeResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface PasscodeChallengeApi {

    @POST("client/passcode-challenge")
    suspend fun getPasscodeChallenge(@Body request: GetPasscodeChallengeRequest): PasscodeChallengeResponse2

    @POST("client/passcode-verification")
    suspend fun verifyPasscode(@Body request: VerifyPasscodeRequest): VerifyPasscodeResponse
}
