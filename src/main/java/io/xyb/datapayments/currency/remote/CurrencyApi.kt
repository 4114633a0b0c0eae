/*
 * Declares Retrofit POST endpoints for the full and recent currency lists; the first returns a
 * Call that the caller must execute or enqueue, and the second suspends and returns the decoded
 * body.
 */
package io.xyb.datapayments.currency.remote

import io.xyb.datapayments.currency.model.request.GetAllCurrencyListRequest
import io.xyb.datapayments.currency.model.request.GetRecentCurrencyListRequest
import io.xyb.datapayments.currency.model.response.GetAllCurrencyListResponse
import io.xyb.datapayments.currency.model.response.GetRecentCurrencyListResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface CurrencyApi {

  @POST(value = "client/payment/get-all-currencies-v3/")
  fun getAllCurrencyList(
    @Body getAllCurrencyListRequest: GetAllCurrencyListRequest
  ): Call<GetAllCurrencyListResponse>

  /**
   * Because this is a suspend function, a non-2xx reply arrives as a thrown HttpException, not as
   * a response object.
   */
  @POST(value = "client/account/payment/currencies/recent")
  suspend fun getRecentCurrencyList(
    @Body getRecentCurrencyListRequest: GetRecentCurrencyListRequest
  ): GetRecentCurrencyListResponse
}
