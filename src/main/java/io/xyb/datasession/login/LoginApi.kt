/*
 * Declares suspending POST calls that fetch a login challenge for a device's public key and then
 * submit the login.
 */
package io.xyb.datasession.login

import retrofit2.http.Body
import retrofit2.http.POST

interface LoginApi {

    @POST("challenge")
    suspend fun getLoginChallenge(
        @Body request: LoginChallengeRequest
    ): LoginChallengeResponse

    @POST("login")
    suspend fun login(
        @Body request: LoginRequest
    ): LoginResponse
}
