/*
 * Declares Retrofit endpoints for a collection subscription: read its details, add it, cancel it,
 * and fetch its allowed countries and currencies. Each is a suspend function, so the body is
 * parsed straight into the returned model and a failed HTTP status is thrown as an exception.
 */
package io.xyb.databanking.deposits.tcccollection.remote

import io.xyb.databanking.deposits.tcccollection.model.TccCollectionResponse
import io.xyb.databanking.deposits.tcccollection.model.TccConfigResponse
import io.xyb.databanking.deposits.tcccollection.model.TccSubscriptionRequest
import io.xyb.datacommon.model.Request

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Query

interface TccCollectionApi {

    @GET("client/collection")
    suspend fun getSubscriptionDetails(
        @Query("quaritec_reference") quaritecReference: String
    ): TccCollectionResponse

    @POST("client/collection")
    suspend fun addSubscription(
        @Body request: TccSubscriptionRequest
    ): TccCollectionResponse

    /**
     * Uses the generic HTTP annotation because Retrofit rejects a body on a plain DELETE.
     */
    @HTTP(method = "DELETE", path = "client/collection", hasBody = true)
    suspend fun cancelSubscription(
        @Body request: Request
    ): TccCollectionResponse

    @GET("client/collection/config")
    suspend fun getCountriesAndCurrencies(
        @Query("quaritec_reference") quaritecReference: String
    ): TccConfigResponse

}
