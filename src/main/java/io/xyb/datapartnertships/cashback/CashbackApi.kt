/*
 * Declares the Retrofit endpoints for cashback data. Each endpoint is addressed by a path id and a
 * currency query. There is one info lookup and three suspend calls for totals and for paged lists
 * of paid and pending transactions, each decoded into its model response type.
 */
package io.xyb.datapartnertships.cashback

import io.xyb.datapartnertships.cashback.model.GetCashbackInfoResponse
import io.xyb.datapartnertships.cashback.model.GetCashbackPaidTransactionsResponse
import io.xyb.datapartnertships.cashback.model.GetCashbackPendingTransactionsResponse
import io.xyb.datapartnertships.cashback.model.GetCashbackTotalsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal interface CashbackApi {
    /**
     * This call is not suspend, so Retrofit returns a Call and sends nothing until the caller runs
     * execute or enqueue on it.
     */
    @GET("cashback/{quaritecId}/info")
    fun getCashbackInfo(
        @Path("quaritecId") quaritecId: String,
        @Query("currency") currency: String
    ): Call<GetCashbackInfoResponse>

    /**
     * A suspend call that returns the body directly turns a non-2xx response into an HttpException
     * instead of a value.
     */
    @GET("cashback/{quaritecId}/totals")
    suspend fun getCashbackTotals(
        @Path("quaritecId") quaritecId: String,
        @Query("currency") currency: String
    ): GetCashbackTotalsResponse

    @GET("cashback/{quaritecId}/payments")
    suspend fun getPaidCashbackTransactions(
        @Path("quaritecId") quaritecId: String,
        @Query("currency") currency: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): GetCashbackPaidTransactionsResponse

    /**
     * Uses the same page and size query as payments but is served from the calculations path.
     */
    @GET("cashback/{quaritecId}/calculations")
    suspend fun getPendingCashbackTransactions(
        @Path("quaritecId") quaritecId: String,
        @Query("currency") currency: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): GetCashbackPendingTransactionsResponse
}
