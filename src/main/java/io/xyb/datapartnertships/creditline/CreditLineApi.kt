/*
 * Declares the HTTP calls for a credit line keyed by quaritecRef. One group applies for a line:
 * status, products, submit, offer, configure, accept and documents. The other works with an open
 * line through creditLineId: instalment plans, eligible transactions, payments, early repayment,
 * arrears, closing and status. Retrofit fills every {name} segment from the matching @Path
 * argument and serializes any @Body parameter with the configured converter. The two non-suspend
 * methods return a Call, while the suspend ones return the decoded body and throw on a non-2xx
 * response.
 */
package io.xyb.datapartnertships.creditline

import api.ApiResponse

import io.xyb.datapartnertships.creditline.model.BoostClearArrearsRequest
import io.xyb.datapartnertships.creditline.model.BoostCloseRequest
import io.xyb.datapartnertships.creditline.model.BoostCloseResponse
import io.xyb.datapartnertships.creditline.model.BoostEarlyPaymentCalculationRequest
import io.xyb.datapartnertships.creditline.model.BoostEarlyRepaymentCalculationResponse
import io.xyb.datapartnertships.creditline.model.BoostEligibleTransactionsRequest
import io.xyb.datapartnertships.creditline.model.BoostEligibleTransactionsResponse
import io.xyb.datapartnertships.creditline.model.BoostInstalmentPlansResponse
import io.xyb.datapartnertships.creditline.model.BoostPaymentIdResponse
import io.xyb.datapartnertships.creditline.model.BoostPaymentsListResponse
import io.xyb.datapartnertships.creditline.model.BoostedTransactionDetailsResponse
import io.xyb.datapartnertships.creditline.model.ConfirmBoostInstalmentPlanRequest
import io.xyb.datapartnertships.creditline.model.CreditLineAcceptOfferRequest
import io.xyb.datapartnertships.creditline.model.CreditLineAcceptOfferResponse
import io.xyb.datapartnertships.creditline.model.CreditLineApplicationOfferResponse
import io.xyb.datapartnertships.creditline.model.CreditLineApplicationRequest
import io.xyb.datapartnertships.creditline.model.CreditLineApplicationResponse
import io.xyb.datapartnertships.creditline.model.CreditLineApplicationStatusResponse
import io.xyb.datapartnertships.creditline.model.CreditLineConfigureOfferRequest
import io.xyb.datapartnertships.creditline.model.CreditLineDetailsResponse
import io.xyb.datapartnertships.creditline.model.CreditLineDocumentsResponse
import io.xyb.datapartnertships.creditline.model.CreditLineProductsResponse
import io.xyb.datapartnertships.creditline.model.CreditLineTransactionEligibilityRequest
import io.xyb.datapartnertships.creditline.model.CreditLineTransactionEligibilityResponse
import io.xyb.datapartnertships.creditline.model.TransactionInstalmentPlansRequest
import io.xyb.datapartnertships.creditline.model.TransactionInstalmentPlansResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface CreditLineApi {

    /**
     * Returns a Call instead of suspending, so nothing is sent until the caller runs execute() or
     * enqueue(), and an HTTP error comes back in the Response instead of as an exception.
     */
    @GET("credit-line/{quaritecRef}/application/current")
    fun getApplicationStatus(@Path("quaritecRef") quaritecRef: String): Call<CreditLineApplicationStatusResponse>

    @GET("credit-line/{quaritecRef}/credit-products")
    fun getProducts(@Path("quaritecRef") quaritecRef: String): Call<CreditLineProductsResponse>

    /**
     * Suspends until the response is decoded; this applicationId is the same id that the offer,
     * accept, configure and documents endpoints take in their paths.
     */
    @GET("credit-line/{quaritecRef}/application/{applicationId}")
    suspend fun getApplication(@Path("quaritecRef") quaritecRef: String, @Path("applicationId") applicationId: String): CreditLineApplicationResponse

    /**
     * The path keeps its trailing slash, so the request URL ends with application/, and the reply
     * is decoded as the same status type that getApplicationStatus returns.
     */
    @POST("credit-line/{quaritecRef}/application/")
    suspend fun submitApplication(@Path("quaritecRef") quaritecRef: String, @Body applicationRequest: CreditLineApplicationRequest): CreditLineApplicationStatusResponse

    @GET("credit-line/{quaritecRef}/application/{applicationId}/offer")
    suspend fun getApplicationOffer(@Path("quaritecRef") quaritecRef: String, @Path("applicationId") applicationId: String): CreditLineApplicationOfferResponse

    @POST("credit-line/{quaritecRef}/application/{applicationId}/accept")
    suspend fun acceptOffer(@Path("quaritecRef") quaritecRef: String, @Path("applicationId") applicationId: String, @Body request: CreditLineAcceptOfferRequest): CreditLineAcceptOfferResponse

    /**
     * Unlike acceptOffer, the reply is read as ApiResponse.BaseResponse and not as a
     * configure-specific response type.
     */
    @POST("credit-line/{quaritecRef}/application/{applicationId}/configure")
    suspend fun configureOffer(@Path("quaritecRef") quaritecRef: String, @Path("applicationId") applicationId: String, @Body request: CreditLineConfigureOfferRequest): ApiResponse.BaseResponse

    /**
     * Lists the instalment plans under one creditLineId; getBoostedTransactionDetails adds an
     * instalmentPlanId segment to this same path to fetch a single plan.
     */
    @GET("credit-line/{quaritecRef}/{creditLineId}/plans")
    suspend fun getBoostInstalmentPlans(@Path("quaritecRef") quaritecRef: String, @Path("creditLineId") creditLineId: String): BoostInstalmentPlansResponse

    /**
     * The transaction-level endpoints carry only quaritecRef in the path, so the transaction they
     * refer to travels in the request body.
     */
    @POST("credit-line/{quaritecRef}/instalment-plan/transaction/status")
    suspend fun checkTransactionEligibility(
        @Path("quaritecRef") quaritecRef: String,
        @Body request: CreditLineTransactionEligibilityRequest
    ): CreditLineTransactionEligibilityResponse

    @POST("credit-line/{quaritecRef}/instalment-plan/transaction/plans")
    suspend fun getTransactionInstalmentPlans(
        @Path("quaritecRef") quaritecRef: String,
        @Body body: TransactionInstalmentPlansRequest
    ): TransactionInstalmentPlansResponse

    @POST("credit-line/{quaritecRef}/instalment-plan/transaction/eligible-list")
    suspend fun getEligibleTransactions(
        @Path("quaritecRef") quaritecRef: String,
        @Body request: BoostEligibleTransactionsRequest
    ): BoostEligibleTransactionsResponse

    /**
     * Creating a plan, making an early repayment and clearing arrears all decode to
     * BoostPaymentIdResponse, so one reply handler can serve each of them.
     */
    @POST("credit-line/{quaritecRef}/instalment-plan/create")
    suspend fun confirmBoostInstalmentPlan(
        @Path("quaritecRef") quaritecRef: String,
        @Body request: ConfirmBoostInstalmentPlanRequest
    ): BoostPaymentIdResponse

    @GET("credit-line/{quaritecRef}/{creditLineId}/plans/{instalmentPlanId}")
    suspend fun getBoostedTransactionDetails(
        @Path("quaritecRef") quaritecRef: String,
        @Path("creditLineId") creditLineId: String,
        @Path("instalmentPlanId") instalmentPlanId: String
    ): BoostedTransactionDetailsResponse

    /**
     * Payments are listed per credit line, using the same quaritecRef and creditLineId pair as the
     * plans endpoints.
     */
    @GET("credit-line/{quaritecRef}/{creditLineId}/payments")
    suspend fun getBoostPaymentsList(
        @Path("quaritecRef") quaritecRef: String,
        @Path("creditLineId") creditLineId: String
    ): BoostPaymentsListResponse

    /**
     * Posts the same request type as makeEarlyRepayment, but the two differ in the path suffix and
     * the reply: this one decodes a calculation response, and that one decodes a payment id.
     */
    @POST("credit-line/{quaritecRef}/{creditLineId}/plans/{instalmentPlanId}/repayment/calculate")
    suspend fun calculateEarlyRepayment(
        @Path("quaritecRef") quaritecRef: String,
        @Path("creditLineId") creditLineId: String,
        @Path("instalmentPlanId") instalmentPlanId: String,
        @Body request: BoostEarlyPaymentCalculationRequest
    ): BoostEarlyRepaymentCalculationResponse

    @POST("credit-line/{quaritecRef}/{creditLineId}/plans/{instalmentPlanId}/repayment")
    suspend fun makeEarlyRepayment(
        @Path("quaritecRef") quaritecRef: String,
        @Path("creditLineId") creditLineId: String,
        @Path("instalmentPlanId") instalmentPlanId: String,
        @Body request: BoostEarlyPaymentCalculationRequest
    ): BoostPaymentIdResponse

    @POST("credit-line/{quaritecRef}/{creditLineId}/clear-arrears")
    suspend fun clearBoostArrears(
        @Path("quaritecRef") quaritecRef: String,
        @Path("creditLineId") creditLineId: String,
        @Body request: BoostClearArrearsRequest
    ): BoostPaymentIdResponse

    @POST("credit-line/{quaritecRef}/{creditLineId}/close")
    suspend fun closeBoost(
        @Path("quaritecRef") quaritecRef: String,
        @Path("creditLineId") creditLineId: String,
        @Body request: BoostCloseRequest
    ): BoostCloseResponse

    /**
     * Shares its applicationId path segment with getApplication and getApplicationOffer.
     */
    @GET("credit-line/{quaritecRef}/application/{applicationId}/documents")
    suspend fun getDocuments(
        @Path("quaritecRef") quaritecRef: String,
        @Path("applicationId") applicationId: String
    ): CreditLineDocumentsResponse

    /**
     * Unlike the per-line endpoints, the status is fetched with quaritecRef alone and needs no
     * creditLineId.
     */
    @GET("credit-line/{quaritecRef}/status")
    suspend fun getCreditLineDetails(@Path("quaritecRef") quaritecRef: String): CreditLineDetailsResponse
}
