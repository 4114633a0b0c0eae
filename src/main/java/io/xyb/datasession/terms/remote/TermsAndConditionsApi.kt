/*
 * Retrofit service for the terms flow: both calls POST a JSON body and are suspend functions, so
 * they must be called from a coroutine.
 */
package io.xyb.datasession.terms.remote

import io.xyb.datacommon.model.Request
import io.xyb.datasession.terms.model.GetTermsAndConditionsRequest
import io.xyb.datasession.terms.model.TermsAcceptanceResponse
import io.xyb.datasession.terms.model.TermsAndConditionsResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface TermsAndConditionsApi {

    @POST("get-terms-and-conditions")
    suspend fun getTermsAndConditions(@Body getTermsAndConditionsRequest: GetTermsAndConditionsRequest): TermsAndConditionsResponse

    /**
     * Takes the general Request type, so any Request subclass can be sent as the body.
     */
    @POST("client/add-terms-acceptance")
    suspend fun addTermsAcceptance(@Body addTermsAcceptanceRequest: Request): TermsAcceptanceResponse
}
