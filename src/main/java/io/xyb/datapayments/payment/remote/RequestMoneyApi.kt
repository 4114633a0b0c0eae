/*
 * Declares Retrofit endpoints for money requests: listing and filtering requests, creating one,
 * cancelling a bill split, listing recent contacts, sending reminders and updating status. Only
 * getRequests returns a Call, which the caller must execute or enqueue itself. The other endpoints
 * suspend and return parsed bodies directly.
 */
package io.xyb.datapayments.payment.remote

import d70.ContactRequestTypes
import api.ApiResponse.BaseResponse
import io.xyb.datapayments.payment.model.CancelBillSplittingRequest
import io.xyb.datapayments.payment.model.GetRecentRequestsResponse
import io.xyb.datapayments.payment.model.GetRequestsResponse
import io.xyb.datapayments.payment.model.RequestMoneyRequest
import io.xyb.datapayments.payment.model.SendRemindersRequest
import io.xyb.datapayments.payment.model.UpdateRequestStatusRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RequestMoneyApi {

    /**
     * Every filter is nullable. Retrofit leaves out a query parameter whose argument is null, so
     * passing all nulls requests the list with no filters applied.
     */
    @GET("client/requests")
    fun getRequests(
        @Query("quaritec_reference") quaritecReference: String?,
        @Query("bill_splitting_id") billSplittingId: String?,
        @Query("payment_id") paymentId: Long?,
        @Query("status") status: ContactRequestTypes.RequestStatus?,
        @Query("limit") limit: Int?
    ): Call<GetRequestsResponse>

    @POST("client/requests")
    suspend fun requestMoney(@Body requestMoneyRequest: RequestMoneyRequest): BaseResponse

    @POST("client/request/cancel-bill-splitting")
    suspend fun cancelBillSplittingRequest(@Body request: CancelBillSplittingRequest): BaseResponse

    @GET("client/requests/recent")
    suspend fun getRecentlyRequestedContacts(): GetRecentRequestsResponse

    @POST("client/request/reminder")
    suspend fun sendReminders(@Body request: SendRemindersRequest): BaseResponse

    @POST("client/request/status")
    suspend fun updateRequestStatus(@Body request: UpdateRequestStatusRequest): BaseResponse
}
