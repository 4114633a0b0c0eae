/*
 * Declares the single Retrofit call that exchanges raw card details for a token. The caller passes
 * the complete Authorization header value with each call, and it is sent exactly as given.
 */
package io.xyb.databanking.deposits.addcardtocheckout

import io.xyb.databanking.deposits.addcardtocheckout.model.CreateCardTokenRequest
import io.xyb.databanking.deposits.addcardtocheckout.model.CreateCardTokenResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface CheckoutApi {
    @POST("tokens")
    suspend fun createCardToken(
        @Header("Authorization") token: String,
        @Body request: CreateCardTokenRequest
    ): CreateCardTokenResponse
}
