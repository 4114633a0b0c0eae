/*
 * Declares the HTTP endpoints for transaction search, expanded transaction detail, merchant
 * feedback and payment listing, which Retrofit turns into calls at runtime. Four methods are
 * suspend functions that return the decoded body directly, so a non-2xx reply surfaces as an
 * exception rather than a value. getPayments instead hands back an unexecuted Call that the caller
 * must execute or enqueue before any request is sent.
 */
package io.xyb.databanking.transactions

import api.ApiResponse as Responses
import io.xyb.databanking.transactions.expandedtransaction.model.ExpandedTransactionResponse
import io.xyb.databanking.transactions.expandedtransaction.model.GetExpandedTransactionByUuidRequest
import io.xyb.databanking.transactions.expandedtransaction.model.GetExpandedTransactionRequest
import io.xyb.databanking.transactions.expandedtransaction.model.SendMerchantFeedbackRequest
import io.xyb.databanking.transactions.payments.model.PaymentsRequest
import io.xyb.databanking.transactions.payments.model.PaymentsResponseResponse
import io.xyb.databanking.transactions.searchtransactions.model.SearchResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface TransactionsApi {

    /**
     * Results are paged by size and offset, and all five query values are required and sent as
     * given.
     */
    @GET("client/payment/search")
    suspend fun getSearchTransactions(
        @Query("quaritec_reference") searchReference: String,
        @Query("size") size: Int,
        @Query("offset") offset: Int,
        @Query("pattern") pattern: String,
        @Query("account_number") accountNumber: String
    ): SearchResponse

    @POST("client/payment/expanded-transaction")
    suspend fun getExpandedTransaction(
        @Body expandedTransactionRequest: GetExpandedTransactionRequest
    ): ExpandedTransactionResponse

    /**
     * Shares its path with getExpandedTransaction, and only the request body type differs.
     */
    @POST("client/payment/expanded-transaction")
    suspend fun getExpandedTransactionByUuid(
        @Body expandedTransactionRequest: GetExpandedTransactionByUuidRequest
    ): ExpandedTransactionResponse

    @POST("client/payment/report-enrichment")
    suspend fun sendMerchantFeedback(@Body sendMerchantFeedbackRequest: SendMerchantFeedbackRequest): Responses.BaseResponse

    @POST("client/account/payment/created-modifiedV2")
    fun getPayments(@Body paymentsRequest: PaymentsRequest): Call<PaymentsResponseResponse>
}
