/*
 * Declares the Retrofit endpoints for the referral program, most of them keyed by a reference
 * substituted into the URL path. Every call except the program-details one is a suspend function
 * that returns the decoded body directly. The program-details call instead returns a Call, which
 * the caller must execute or enqueue itself.
 */
package io.xyb.datauser.referral.common

import io.xyb.datauser.referral.friends.model.InvitedFriendsResponse
import io.xyb.datauser.referral.invite.model.RegisterInviteCodeRequest
import io.xyb.datauser.referral.invite.model.RegisterInviteCodeResponse
import io.xyb.datauser.referral.nudge.model.NudgeRequest
import io.xyb.datauser.referral.program.model.ReferralOnboardingCodesEnabledResponse
import io.xyb.datauser.referral.program.model.ReferralOnboardingCodesRequest
import io.xyb.datauser.referral.program.model.ReferralProgramDetailsResponse
import io.xyb.datauser.referral.program.model.ReferredProgramResponse
import base.BaseResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ReferralApi {

    @GET("referral-program/{quaritecReference}/active-program-details")
    fun getReferralProgramDetails(
        @Path("quaritecReference") quaritecReferrence: String,
        @Query("version") version: String
    ): Call<ReferralProgramDetailsResponse>

    /**
     * For suspend functions Retrofit throws on a non-2xx status, so callers handle errors by
     * catching rather than by inspecting a Response.
     */
    @GET("referral-program/{quaritecReference}/invited-friends")
    suspend fun getInvitedFriends(
        @Path("quaritecReference") quaritecReferrence: String
    ): InvitedFriendsResponse

    @GET("referral-program/{quaritecReference}/referred-details")
    suspend fun getReferredDetails(
        @Path("quaritecReference") quaritecReferrence: String
    ): ReferredProgramResponse

    /**
     * Retrofit adds this fixed header to every request made through the method; only the two
     * onboarding calls carry it, and neither takes a path reference.
     */
    @Headers("No-Authorization: this value should not be sent to backend!")
    @POST("referral-program/onboarding-codes-enabled")
    suspend fun getCodesEnabled(
        @Body request: ReferralOnboardingCodesRequest
    ): ReferralOnboardingCodesEnabledResponse

    @Headers("No-Authorization: this value should not be sent to backend!")
    @POST("referral-program/register-invite-code")
    suspend fun registerInviteCode(
        @Body registerInviteCodeRequest: RegisterInviteCodeRequest
    ): RegisterInviteCodeResponse

    @POST("referral-program/{quaritecReference}/send-nudge")
    suspend fun sendNudge(
        @Path("quaritecReference") quaritecReferrence: String,
        @Body request: NudgeRequest
    ): BaseResponse.Plain
}
