/*
 * Retrofit endpoints that post the user's location and check whether address verification is
 * required. Both the trigger call and the lookup by reference decode into the same response type.
 */
package io.xyb.dataonboarding.onboarding.location.remote

import base.BaseResponse
import io.xyb.datacommon.model.Request
import io.xyb.dataonboarding.onboarding.location.model.GetAddressVerificationRequiredResponse
import io.xyb.dataonboarding.onboarding.location.model.UserLocationRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

internal interface AddressVerificationApi {

    /**
     * Returns a Retrofit Call instead of suspending, so the caller decides whether to execute it
     * or enqueue it.
     */
    @POST("client/add-location")
    fun sendUserLocation(@Body requestMap: UserLocationRequest): Call<BaseResponse.Simple>

    @POST("client/address-verification/trigger")
    suspend fun triggerAddressVerification(@Body request: Request): GetAddressVerificationRequiredResponse

    @GET("client/kyc/address-verification-required/{quaritec_reference}")
    suspend fun getAddressVerificationRequired(@Path("quaritec_reference") quaritecReference: String): GetAddressVerificationRequiredResponse
}
