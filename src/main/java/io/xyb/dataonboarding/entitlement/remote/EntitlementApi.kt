/*
 * Retrofit endpoints for onboarding entitlement. One posts a free-form body map and parses an
 * EntitlementResponse; the other posts to the skip action and returns ApiResponse.BaseResponse.
 */
package io.xyb.dataonboarding.entitlement.remote

import api.ApiResponse
import io.xyb.dataonboarding.entitlement.model.EntitlementResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface EntitlementApi {

    @POST("client/onboarding/entitlement")
    suspend fun postEntitlement(
        @Body requestMap: Map<String, @JvmSuppressWildcards Any>,
    ): EntitlementResponse

    @POST("client/onboarding/entitlement/action/skip")
    suspend fun skipAction(
        @Body requestMap: Map<String, @JvmSuppressWildcards Any>,
    ): ApiResponse.BaseResponse

}
