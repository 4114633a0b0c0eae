/*
 * Declares the Retrofit endpoints for direct debits: both are suspend POST calls that send the
 * request object as the body, one to list debits and one to cancel a debit.
 */
package io.xyb.datapayments.directdebit.remote

import base.BaseResponse
import io.xyb.datapayments.directdebit.model.CancelDirectDebitRequest
import io.xyb.datapayments.directdebit.model.DirectDebitResponse
import io.xyb.datapayments.directdebit.model.GetDirectDebitsRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface DirectDebitApi {

    @POST("client/direct-debit/all")
    suspend fun getDirectDebitList(@Body request: GetDirectDebitsRequest): DirectDebitResponse

    @POST("client/direct-debit/cancel")
    suspend fun cancelDirectDebit(@Body cancelDirectDebitRequest: CancelDirectDebitRequest): BaseResponse.Basic
}
