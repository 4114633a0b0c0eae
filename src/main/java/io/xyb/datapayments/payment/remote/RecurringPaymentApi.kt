/*
 * Declares suspending Retrofit POST endpoints for recurring payments: listing them, fetching one,
 * creating, cancelling and retrying. Each takes a JSON body that Retrofit serialises, and returns
 * the parsed response model. Results are not wrapped in a Response, so a non-2xx reply surfaces as
 * a thrown exception in the calling coroutine.
 */
package io.xyb.datapayments.payment.remote

import api.ApiResponse.BaseResponse
import io.xyb.datapayments.payment.model.CancelRecurringPaymentRequest
import io.xyb.datapayments.payment.model.CreateDynamicRecurringPaymentRequest
import io.xyb.datapayments.payment.model.CreatePlainRecurringPaymentRequest
import io.xyb.datapayments.payment.model.CreatePotRecurringPaymentRequest
import io.xyb.datapayments.payment.model.CreateRecurringPaymentResponse
import io.xyb.datapayments.payment.model.CreateRecurringPaymentResponseV2
import io.xyb.datapayments.payment.model.GetRecurringPaymentRequest
import io.xyb.datapayments.payment.model.GetRecurringPaymentsRequest
import io.xyb.datapayments.payment.model.RecurringPaymentResponse
import io.xyb.datapayments.payment.model.RecurringPaymentsResponse
import io.xyb.datapayments.payment.model.RetryRecurringPaymentRequest
import io.xyb.datapayments.payment.model.RetryRecurringPaymentResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface RecurringPaymentApi {

    @POST("client/recurring-payments/all/v2")
    suspend fun getAllRecurringPayments(@Body request: GetRecurringPaymentsRequest): RecurringPaymentsResponse

    @POST("client/recurring-payments/get/")
    suspend fun getRecurringPayment(@Body request: GetRecurringPaymentRequest): RecurringPaymentResponse

    /**
     * Plain and pot creation share CreateRecurringPaymentResponse. The dynamic variant at the v2
     * path returns CreateRecurringPaymentResponseV2, so callers must handle the two response
     * shapes separately.
     */
    @POST("client/recurring-payments/create/")
    suspend fun createRecurringPayment(@Body request: CreatePlainRecurringPaymentRequest): CreateRecurringPaymentResponse

    /**
     * The savings account number fills the URL path segment, while the pot-specific details travel
     * in the body.
     */
    @POST("client/savings/{accountNumber}/recurring-transfer")
    suspend fun potCreateRecurringPayment(
        @Path("accountNumber") accountNumber: String,
        @Body request: CreatePotRecurringPaymentRequest
    ): CreateRecurringPaymentResponse

    @POST("client/recurring-payments/create/v2")
    suspend fun createRecurringDynamicPayment(@Body request: CreateDynamicRecurringPaymentRequest): CreateRecurringPaymentResponseV2

    /**
     * Cancellation returns only the shared BaseResponse, with no payment data in it.
     */
    @POST("client/recurring-payments/cancel/")
    suspend fun cancelRecurringPayments(@Body request: CancelRecurringPaymentRequest): BaseResponse

    @POST("client/recurring-payments/try-again/")
    suspend fun tryAgainRecurringPayments(@Body request: RetryRecurringPaymentRequest): RetryRecurringPaymentResponse

}
