/*
 * Declares a suspend Retrofit call that posts a generic Request and returns an AdaLoginResponse.
 */
package io.xyb.datauser.support.adachat.remote

import io.xyb.datacommon.model.Request
import io.xyb.datauser.support.adachat.model.AdaLoginResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface AdaSupportApi {

    @POST("client/dixa/conversations/start")
    suspend fun login(@Body request: Request): AdaLoginResponse
}
