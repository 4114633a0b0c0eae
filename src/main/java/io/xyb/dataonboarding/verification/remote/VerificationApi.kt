/*
 * Retrofit endpoints for onboarding identity verification: one posts a request for a session
 * token, and the other posts a capture acknowledgement whose reply is mapped to
 * BaseResponse.Empty. Both are suspend calls, so a non-2xx reply surfaces as an HttpException
 * rather than as a return value.
 */
package io.xyb.dataonboarding.verification.remote

import base.BaseResponse

import io.xyb.dataonboarding.veriff.model.GetVeriffTokenRequest
import io.xyb.dataonboarding.veriff.model.VeriffTokenResponse
import io.xyb.dataonboarding.verification.model.CaptureAcknowledgeRequest

import retrofit2.http.Body
import retrofit2.http.POST

interface VerificationApi {

    @Suppress("unused")
    @POST("client/onboarding/identity-verification/session")
    suspend fun getVeriffSessionToken(
        @Body request: GetVeriffTokenRequest
    ): VeriffTokenResponse

    @Suppress("unused")
    @POST("client/onboarding/identity-verification/capture/acknowledge")
    suspend fun captureAcknowledge(
        @Body request: CaptureAcknowledgeRequest
    ): BaseResponse.Empty

}
