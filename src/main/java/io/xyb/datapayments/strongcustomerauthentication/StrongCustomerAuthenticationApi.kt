/*
 * Declares the Retrofit endpoint that POSTs a challenge-resolution request as the JSON body and
 * suspends until the decoded response arrives.
 */
package io.xyb.datapayments.strongcustomerauthentication

import io.xyb.datapayments.strongcustomerauthentication.model.ResolveScaChallengeRequest
import io.xyb.datapayments.strongcustomerauthentication.model.ResolveScaChallengeResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface StrongCustomerAuthenticationApi {
    @POST("client/payment/sca/resolve")
    suspend fun resolveScaChallenge(
        @Body resolveScaChallengeRequest: ResolveScaChallengeRequest
    ): ResolveScaChallengeResponse
}
