/*
 * Declares the Retrofit suspend endpoints for the version-two forgot-passcode flow, all under
 * client/passcode/forgot/v2 and all sending the same No-Authorization header. startOrResumeSession
 * is the only call keyed by a device fingerprint. The later calls, apart from the two selfie
 * calls, name the session through a session_token query parameter, so the caller must keep that
 * token between steps. Because the functions return body types directly, Retrofit throws on a
 * non-2xx reply instead of returning an error object.
 */
package io.xyb.datasession.forgotpasscodev2

import api.ApiResponse
import io.xyb.datasession.forgotpasscodev2.model.AcknowledgeSelfieRequest
import io.xyb.datasession.forgotpasscodev2.model.ChangePasscodeRequest
import io.xyb.datasession.forgotpasscodev2.model.ForgotPasscodeCustomerDataResponse
import io.xyb.datasession.forgotpasscodev2.model.GetForgotPasscodeChallengeDataResponse
import io.xyb.datasession.forgotpasscodev2.model.GetForgotPasscodeChallengeRequest
import io.xyb.datasession.forgotpasscodev2.model.GetSessionStatusDataResponse
import io.xyb.datasession.forgotpasscodev2.model.SelectModeDataResponse
import io.xyb.datasession.forgotpasscodev2.model.SelectModeRequest
import io.xyb.datasession.forgotpasscodev2.model.StartOrResumeSessionDataResponse
import io.xyb.datasession.forgotpasscodev2.model.StartSelfieSessionRequest
import io.xyb.datasession.forgotpasscodev2.model.StartSelfieSessionResponse
import io.xyb.datasession.forgotpasscodev2.model.VerifySmsRequest
import io.xyb.datasession.forgotpasscodev2.model.sms.ForgotPasscodeSendSmsDataResponse
import verification.VerifyCodeResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface ForgotPasscodeV2Api {
    @GET("client/passcode/forgot/v2/customer-data")
    @Headers("No-Authorization: this value should not be sent to backend!")
    suspend fun getCustomerData(@Query("session_token") sessionToken: String): ForgotPasscodeCustomerDataResponse

    /**
     * The Kotlin parameter is called deviceUuid, but it goes out under the query name
     * device_fingerprint; this call has no session token and no body.
     */
    @POST("client/passcode/forgot/v2/start-or-resume-session")
    @Headers("No-Authorization: this value should not be sent to backend!")
    suspend fun startOrResumeSession(
        @Query("device_fingerprint") deviceUuid: String,
    ): StartOrResumeSessionDataResponse

    /**
     * The chosen mode travels in the JSON body, while the session is identified only by the query
     * parameter.
     */
    @POST("client/passcode/forgot/v2/select-mode")
    @Headers("No-Authorization: this value should not be sent to backend!")
    suspend fun selectMode(
        @Query("session_token") sessionToken: String,
        @Body selectModeRequest: SelectModeRequest,
    ): SelectModeDataResponse

    /**
     * The reply is a bare BaseResponse, so success has to be judged from that shared type rather
     * than from call-specific data.
     */
    @POST("client/passcode/forgot/v2/change-passcode")
    @Headers("No-Authorization: this value should not be sent to backend!")
    suspend fun changePasscode(
        @Query("session_token") sessionToken: String,
        @Body changePasscodeRequest: ChangePasscodeRequest,
    ): ApiResponse.BaseResponse

    /**
     * This is one of only two GET calls; it reads status without changing the session.
     */
    @GET("client/passcode/forgot/v2/get-session-status")
    @Headers("No-Authorization: this value should not be sent to backend!")
    suspend fun getSessionStatus(
        @Query("session_token") sessionToken: String,
    ): GetSessionStatusDataResponse

    /**
     * Despite the get prefix this is a POST, because the challenge request needs a body.
     */
    @POST("client/passcode/forgot/v2/challenge/passcode")
    @Headers("No-Authorization: this value should not be sent to backend!")
    suspend fun getPasscodeChallenge(
        @Query("session_token") sessionToken: String,
        @Body getPasscodeChallengeRequest: GetForgotPasscodeChallengeRequest,
    ): GetForgotPasscodeChallengeDataResponse

    /**
     * The path ends in send-sms/v2, and the reply model is the same one sendEmail uses.
     */
    @POST("client/passcode/forgot/v2/send-sms/v2")
    @Headers("No-Authorization: this value should not be sent to backend!")
    suspend fun sendSms(
        @Query("session_token") sessionToken: String,
    ): ForgotPasscodeSendSmsDataResponse

    /**
     * The email code is sent through a separate path, but the reply is parsed with the SMS model,
     * so both channels share one response shape.
     */
    @POST("client/passcode/forgot/v2/email-verification/send-code")
    @Headers("No-Authorization: this value should not be sent to backend!")
    suspend fun sendEmail(
        @Query("session_token") sessionToken: String,
    ): ForgotPasscodeSendSmsDataResponse

    /**
     * SMS and email verification take the same VerifySmsRequest body and return VerifyCodeResult;
     * only the path differs.
     */
    @POST("client/passcode/forgot/v2/verify-sms")
    @Headers("No-Authorization: this value should not be sent to backend!")
    suspend fun verifySms(
        @Query("session_token") sessionToken: String,
        @Body verifySmsRequest: VerifySmsRequest,
    ): VerifyCodeResult

    /**
     * The body parameter keeps the name verifySmsRequest, although this call verifies the email
     * code.
     */
    @POST("client/passcode/forgot/v2/email-verification/verify-code")
    @Headers("No-Authorization: this value should not be sent to backend!")
    suspend fun verifyEmail(
        @Query("session_token") sessionToken: String,
        @Body verifySmsRequest: VerifySmsRequest,
    ): VerifyCodeResult

    /**
     * Neither selfie call takes a session_token query, so whatever ties them to a session must be
     * in the request body.
     */
    @POST("client/passcode/forgot/v2/selfie/session")
    @Headers("No-Authorization: this value should not be sent to backend!")
    suspend fun startSelfieSession(
        @Body startSelfieSessionRequest: StartSelfieSessionRequest,
    ): StartSelfieSessionResponse

    /**
     * Like changePasscode, this call returns only a BaseResponse.
     */
    @POST("client/passcode/forgot/v2/selfie/acknowledge")
    @Headers("No-Authorization: this value should not be sent to backend!")
    suspend fun acknowledgeSelfieComplete(
        @Body acknowledgeSelfieRequest: AcknowledgeSelfieRequest,
    ): ApiResponse.BaseResponse
}
