package io.xyb.dataccounts.pots.common.remote

import io.xyb.dataccounts.pots.close.model.ClosePotRequest
import io.xyb.dataccounts.pots.close.model.ClosePotResponse
import io.xyb.dataccounts.pots.recurring.model.PotsRecurringPaymentsResponse
import io.xyb.dataccounts.pots.switcher.model.GetPotsResponse
import io.xyb.dataccounts.pots.transactions.PotTransactionsResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The [PotsApi] interface defines a contract for making POTS-related API requests. This interface provides a set of `suspend` and regular functions
 * that allow asynchronous or synchronous communication with the backend for fetching pots, their transactions
 * and recurring payments, and for closing a pot.
 *
 * It uses Retrofit's annotations to define the HTTP methods and their parameters for specific API endpoints.
 */
interface PotsApi {

    /**
     * Performs a GET request to the specified URL to fetch all pots details.
     *
     * @param accountNumber -> The account number assigned to the customer.
     * @param quaritecReference -> The reference identifying the account holder.
     *
     * @return [Call] An instance of Call<GetPotsResponse>
     */
    @GET("client/savings/{accountNumber}/list")
    fun getPots(
        @Path("accountNumber") accountNumber: String,
        @Query("quaritec_reference") quaritecReference: String
    ): Call<GetPotsResponse>

    /**
     * Performs a GET request to the specified URL to fetch all pot transactions.
     *
     * @param accountNumber -> The account number assigned to the customer.
     * @param quaritecReference -> The reference identifying the account holder.
     *
     * @return [PotTransactionsResponse] An instance of PotTransactionsResponse
     */
    @GET("client/savings/{accountNumber}/transactions-v2")
    suspend fun getPotTransactions(
        @Path("accountNumber") accountNumber: String,
        @Query("quaritec_reference") quaritecReference: String,
        @Query("offset") offset: Int,
    ): PotTransactionsResponse

    /**
     * Performs a GET request to fetch the recurring payments created in a particular Pot.
     *
     * @param accountNumber -> The account number assigned to the customer.
     * @param quaritecReference -> The reference identifying the account holder.
     *
     * @return [PotsRecurringPaymentsResponse] An instance of PotsRecurringPaymentsResponse
     */
    @GET("client/savings/{accountNumber}/recurring-payments/all")
    suspend fun getPotRecurringPayments(
        @Path("accountNumber") accountNumber: String,
        @Query("quaritec_reference") quaritecReference: String,
    ): PotsRecurringPaymentsResponse

    /**
     * Closes an existing Pot in a user's account.
     *
     * @param closePotRequest -> The request identifying the pot that is to be closed.
     *
     * @return [ClosePotResponse] An instance of ClosePotResponse
     */
    @POST("client/savings/close")
    suspend fun closePot(
        @Body closePotRequest: ClosePotRequest,
    ): ClosePotResponse
}
