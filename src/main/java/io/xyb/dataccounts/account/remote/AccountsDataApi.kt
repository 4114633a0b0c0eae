/*
 * Declares the Retrofit endpoints for a client's accounts and personal details: account data, the
 * account-details PDF link, coordinate history, the client record and addresses, and changes to
 * phone number, address and email. Every call but one is a suspend function that returns the
 * parsed body directly, while getAccountsData returns a Call that the caller must execute or
 * enqueue.
 */
package io.xyb.dataccounts.account.remote

import base.BaseResponse

import io.xyb.dataccounts.account.model.AccountCoordinateHistoryRequest
import io.xyb.dataccounts.account.model.AccountCoordinatesResponse
import io.xyb.dataccounts.account.model.AccountDetailsPdfUrlRequest
import io.xyb.dataccounts.account.model.AccountDetailsPdfUrlResponse
import io.xyb.dataccounts.account.model.AccountsDataResponse
import io.xyb.dataccounts.account.model.ClientAddressesResponse
import io.xyb.dataccounts.account.model.ClientResponse
import io.xyb.dataccounts.account.model.UpdateAddressRequest
import io.xyb.dataccounts.account.model.UpdateEmailRequest
import io.xyb.dataccounts.account.model.UpdatePhoneNumberRequest
import io.xyb.datacommon.model.Request

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AccountsDataApi {

    /**
     * Returns an unstarted Call, so nothing is sent until execute or enqueue runs on it; the body
     * is the plain Request base type.
     */
    @POST("client/account/accounts-dataV3")
    fun getAccountsData(@Body request : Request): Call<AccountsDataResponse>

    @POST("client/account/get-account-details-pdf")
    suspend fun getAccountDetailsPdfUrl(@Body request : AccountDetailsPdfUrlRequest): AccountDetailsPdfUrlResponse

    @POST("client/account/get-account-coordinates-history")
    suspend fun getAccountCoordinatesHistory(@Body request : AccountCoordinateHistoryRequest): AccountCoordinatesResponse

    @POST("client/client")
    suspend fun getClient(@Body request : Request): ClientResponse

    @POST("client/change-phone-number")
    suspend fun changePhoneNumber(@Body request: UpdatePhoneNumberRequest): BaseResponse.EmptyResponse

    @POST("client/change-address")
    suspend fun changeAddress(@Body request: UpdateAddressRequest): BaseResponse.EmptyResponse

    @POST("client/change-email")
    suspend fun changeEmail(@Body request: UpdateEmailRequest): BaseResponse.EmptyResponse

    /**
     * This is the only GET here, so it sends no body; all the other reads are POSTs.
     */
    @GET("client/addresses")
    suspend fun getClientAddresses(): ClientAddressesResponse
}
