/*
 * Declares the two Retrofit calls for regrading a business account: one posts a currency to read
 * the regrade state and current maximum balance, the other submits an application.
 */
package io.xyb.dataccounts.bizaccounts.accountregrade

import base.BaseResponse

import io.xyb.dataccounts.bizaccounts.accountregrade.model.BizAccountRegradeApplicationRequest
import io.xyb.dataccounts.bizaccounts.accountregrade.model.BizAccountStateRequest
import io.xyb.dataccounts.bizaccounts.accountregrade.model.BizAccountStateResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface BizAccountRegradeApi {
    @POST("businesses/account/regrade/state")
    suspend fun getAccountLimit(@Body request : BizAccountStateRequest): BizAccountStateResponse

    /**
     * The reply has an empty body, so only success or failure tells the caller anything.
     */
    @POST("businesses/account/regrade/apply")
    suspend fun apply(@Body request: BizAccountRegradeApplicationRequest): BaseResponse.EmptyResponse
}
