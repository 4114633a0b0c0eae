/*
 * Declares a Retrofit endpoint that posts an OfflineBalanceRequest to client/offline-balance and
 * returns an unexecuted Call. The request carries a No-Authorization marker header.
 */
package io.xyb.datauser.settings.offlinebalance.remote

import io.xyb.datauser.settings.offlinebalance.model.OfflineBalanceRequest
import io.xyb.datauser.settings.offlinebalance.model.OfflineBalanceResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface OfflineBalanceApi {

    @POST("client/offline-balance")
    @Headers("No-Authorization: this value should not be sent to backend!")
    fun getOfflineBalance(@Body request: OfflineBalanceRequest): Call<OfflineBalanceResponse>
}
