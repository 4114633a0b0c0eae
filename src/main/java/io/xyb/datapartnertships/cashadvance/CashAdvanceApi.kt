/*
 * Retrofit endpoints for the cash advance flow: fetching an eligibility web view, checking
 * onboarding status, reading the active loan and the contract URL, quoting, taking a loan,
 * refreshing status and repaying. The read calls pass a reference string together with a product
 * type or onboarding id as query parameters, while the write calls post JSON bodies. Every call
 * except taking a loan is a suspend function that returns the parsed body directly and throws on
 * HTTP errors.
 */
package io.xyb.datapartnertships.cashadvance

import base.BaseResponse

import io.xyb.datacommon.model.Request
import io.xyb.datapartnertships.cashadvance.model.CashAdvanceContractURLResponse
import io.xyb.datapartnertships.cashadvance.model.CashAdvanceEligibilityWebViewResponse
import io.xyb.datapartnertships.cashadvance.model.CashAdvanceGetActiveLoanResponse
import io.xyb.datapartnertships.cashadvance.model.CashAdvancePollEligibilityResponse
import io.xyb.datapartnertships.cashadvance.model.CashAdvanceQuoteRequest
import io.xyb.datapartnertships.cashadvance.model.CashAdvanceQuoteResponse
import io.xyb.datapartnertships.cashadvance.model.CashAdvanceRefreshRequest
import io.xyb.datapartnertships.cashadvance.model.CashAdvanceRepayResponse
import io.xyb.datapartnertships.cashadvance.model.CashAdvanceTakeLoanRequest
import io.xyb.datapartnertships.cashadvance.model.CashAdvanceTakeLoanResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CashAdvanceApi {

    @Suppress("unused")
    @GET("cash-advance/onboarding-webview")
    suspend fun cashAdvanceEligibilityWebView(
        @Query("quaritec_reference") quaritecReference: String,
        @Query("product_type") productType: String
    ): CashAdvanceEligibilityWebViewResponse

    /**
     * Looks up the status of the onboarding named by onboardingId for the given reference.
     */
    @Suppress("unused")
    @GET("cash-advance/onboarding-status")
    suspend fun cashAdvanceEligibilityPoll(
        @Query("quaritec_reference") quaritecReference: String,
        @Query("onboarding_id") onboardingId: String
    ): CashAdvancePollEligibilityResponse

    @Suppress("unused")
    @GET("cash-advance/active-loan")
    suspend fun cashAdvanceGetActiveLoan(
        @Query("quaritec_reference") quaritecReference: String,
        @Query("product_type") productType: String
    ): CashAdvanceGetActiveLoanResponse

    @Suppress("unused")
    @GET("cash-advance/contract-webview-url")
    suspend fun cashAdvanceContractUrl(
        @Query("quaritec_reference") quaritecReference: String,
        @Query("product_type") productType: String
    ): CashAdvanceContractURLResponse

    @Suppress("unused")
    @POST("cash-advance/quote")
    suspend fun cashAdvanceQuote(
        @Body request: CashAdvanceQuoteRequest
    ): CashAdvanceQuoteResponse

    /**
     * Unlike the other calls, this one returns a Call, so nothing is sent until the caller runs
     * execute or enqueue. HTTP errors then arrive in a Response instead of being thrown.
     */
    @Suppress("unused")
    @POST("cash-advance/loan")
    fun cashAdvanceTakeLoan(
        @Body request: CashAdvanceTakeLoanRequest
    ): Call<CashAdvanceTakeLoanResponse>

    @Suppress("unused")
    @POST("cash-advance/refresh-status")
    suspend fun cashAdvanceRefresh(
        @Body request: CashAdvanceRefreshRequest
    ): BaseResponse.Empty

    /**
     * loanId replaces the {loanId} segment of the path, and Retrofit URL-encodes it by default.
     */
    @Suppress("unused")
    @POST("cash-advance/{loanId}/repayment")
    suspend fun cashAdvanceRepay(
        @Body request: Request,
        @Path(value = "loanId") loanId: String
    ): CashAdvanceRepayResponse

}
