/*
 * Declares Retrofit suspend endpoints for account closure under customer/closure/v2, each keyed by
 * the same reference path segment. Eligibility is read with GET, while closing, verifying and
 * resending verification are POSTs whose request models are sent as bodies.
 */
package io.xyb.datauser.settings.closeaccount

import base.BaseResponse

import io.xyb.datauser.settings.closeaccount.model.CloseAccountEligibilityResponse
import io.xyb.datauser.settings.closeaccount.model.CloseAccountRequest
import io.xyb.datauser.settings.closeaccount.model.CloseAccountResponse
import io.xyb.datauser.settings.closeaccount.model.CloseAccountVerifyRequest
import io.xyb.datauser.settings.closeaccount.model.CloseAccountVerifyResendRequest
import io.xyb.datauser.settings.closeaccount.model.CloseAccountVerifyResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface CloseAccountApi {

    /**
     * Returns the raw eligibility response, whose toEntity maps it to the domain status and
     * account list.
     */
    @GET("customer/closure/v2/{quaritecReference}/eligibility")
    suspend fun getCloseAccountEligibility(
        @Path("quaritecReference") quaritecReference: String
    ): CloseAccountEligibilityResponse

    @POST("customer/closure/v2/{quaritecReference}")
    suspend fun closeAccount(
        @Path("quaritecReference") quaritecReference: String,
        @Body body: CloseAccountRequest
    ): CloseAccountResponse

    @POST("customer/closure/v2/{quaritecReference}/verify")
    suspend fun closeAccountVerify(
        @Path("quaritecReference") quaritecReference: String,
        @Body body: CloseAccountVerifyRequest
    ): CloseAccountVerifyResponse

    /**
     * Only the empty response type comes back, so a successful resend carries no closure data.
     */
    @POST("customer/closure/v2/{quaritecReference}/verify/resend")
    suspend fun closeAccountVerifyResend(
        @Path("quaritecReference") quaritecReference: String,
        @Body body: CloseAccountVerifyResendRequest
    ): BaseResponse.Empty
}
