/*
 * Declares Retrofit suspend POST endpoints that each send a Request body. One returns the
 * messenger init payload, and two create account-closure tickets on separate paths, both answering
 * with BaseResponse.Simple.
 */
package io.xyb.datauser.support.customersupport.remote

import base.BaseResponse
import io.xyb.datacommon.model.Request
import io.xyb.datauser.support.customersupport.model.InitDixaResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface CustomerSupportApi {

    @POST("client/dixa/messenger/init")
    suspend fun initDixa(@Body request: Request): InitDixaResponse

    @POST("client/tickets/account-closure-v2")
    suspend fun createCloseAccountTicket(@Body request: Request): BaseResponse.Simple

    @POST("client/tickets/v2/account-closure")
    suspend fun createCloseAccountTicketV2(@Body request: Request): BaseResponse.Simple
}
