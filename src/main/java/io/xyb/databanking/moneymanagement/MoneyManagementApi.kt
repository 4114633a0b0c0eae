/*
 * Declares the Retrofit endpoints for money management: custom spending categories, categorising
 * transactions, spending and money-in summaries, and budgets. Most calls are suspend functions
 * that return the parsed body directly and throw on a failed HTTP status. getSpending and
 * getBudget instead return a Call that the caller must execute or enqueue itself. Identifiers
 * travel either as URL path segments or inside a JSON body, depending on the endpoint, so callers
 * must supply them in the form each method declares.
 */
package io.xyb.databanking.moneymanagement

import api.ApiResponse.BaseResponse

import io.xyb.databanking.moneymanagement.budget.model.DeleteBudgetRequest
import io.xyb.databanking.moneymanagement.budget.model.GetBudgetRequest
import io.xyb.databanking.moneymanagement.budget.model.GetBudgetResponse
import io.xyb.databanking.moneymanagement.budget.model.SetBudgetRequest
import io.xyb.databanking.moneymanagement.spending.model.ChangeSpendingCategoryRequest
import io.xyb.databanking.moneymanagement.spending.model.GetSpendingTransactionRequest
import io.xyb.databanking.moneymanagement.spending.model.MoneyInResponse
import io.xyb.databanking.moneymanagement.spending.model.SpendingResponse
import io.xyb.databanking.moneymanagement.spending.model.TransactionByCategoryResponse
import io.xyb.databanking.moneymanagement.spendingcategories.model.CreateSpendingCategoryRequest
import io.xyb.databanking.moneymanagement.spendingcategories.model.CreateSpendingCategoryResponse
import io.xyb.databanking.moneymanagement.spendingcategories.model.GetCustomCategoryFormatsResponse
import io.xyb.databanking.moneymanagement.spendingcategories.model.GetCustomSpendingCategoriesResponse
import io.xyb.databanking.moneymanagement.spendingcategories.model.GetSpendingCategoriesResponse
import io.xyb.databanking.moneymanagement.spendingcategories.model.TransactionSpendingCategoriesRequest
import io.xyb.databanking.moneymanagement.spendingcategories.model.TransactionSpendingCategoriesResponse
import io.xyb.databanking.moneymanagement.spendingcategories.model.UpdateSpendingCategoryRequest
import io.xyb.databanking.moneymanagement.spendingcategories.model.UpdateSpendingCategoryResponse
import io.xyb.datacommon.model.Request

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

import unnamed.DeleteSpendingCategoryResponse

interface MoneyManagementApi {

    @POST("client/payment/spending-category")
    suspend fun createSpendingCategory(
        @Body createSpendingCategoryRequest: CreateSpendingCategoryRequest
    ): CreateSpendingCategoryResponse

    /**
     * The reference is placed in the URL path and Retrofit percent-encodes it, so a slash or space
     * in it cannot split the path.
     */
    @GET("client/payment/spending-categories/{quaritecReference}")
    suspend fun getCustomSpendingCategories(
        @Path("quaritecReference") quaritecReference: String
    ): GetCustomSpendingCategoriesResponse

    @GET("client/payment/custom-formats/{quaritecReference}")
    suspend fun getCustomSpendingCategoryFormats(
        @Path("quaritecReference") quaritecReference: String
    ): GetCustomCategoryFormatsResponse

    /**
     * Both the reference and the category identifier fill path segments, and no body is sent.
     */
    @DELETE("client/payment/spending-category/{quaritecReference}/{categoryUuid}")
    suspend fun deleteSpendingCategory(
        @Path("quaritecReference") quaritecReference: String,
        @Path("categoryUuid") categoryUuid: String
    ): DeleteSpendingCategoryResponse

    /**
     * Parameter order does not matter to Retrofit: the body is serialised as JSON and the two path
     * values fill their placeholders by name.
     */
    @PUT("client/payment/spending-category/{quaritecReference}/{categoryUuid}")
    suspend fun updateSpendingCategory(
        @Body createSpendingCategoryRequest: UpdateSpendingCategoryRequest,
        @Path("quaritecReference") quaritecReference: String,
        @Path("categoryUuid") categoryUuid: String
    ): UpdateSpendingCategoryResponse

    /**
     * Fetches categories with POST, carrying the identifying Request in the body rather than in
     * the URL.
     */
    @POST("client/payment/spending-categories")
    suspend fun getSpendingCategories(
        @Body request: Request
    ): GetSpendingCategoriesResponse

    @POST("client/payment/transaction-spending-categories")
    suspend fun transactionSpendingCategories(
        @Body transactionSpendingCategoriesRequest: TransactionSpendingCategoriesRequest
    ): TransactionSpendingCategoriesResponse

    @POST("client/payment/change-spending-category")
    suspend fun changeSpendingCategory(
        @Body changeSpendingCategoryRequest: ChangeSpendingCategoryRequest
    ): BaseResponse

    /**
     * Not a suspend function: the returned Call does nothing until execute or enqueue is invoked,
     * can be cancelled, and runs only once unless cloned.
     */
    @POST("client/money-management/spending")
    fun getSpending(
        @Body getSpendingRequest: GetSpendingTransactionRequest
    ): Call<SpendingResponse>

    @POST("client/money-management/money-in")
    suspend fun getSpendingMoneyIn(
        @Body getSpendingInRequest: GetSpendingTransactionRequest
    ): MoneyInResponse

    /**
     * The category string becomes a path segment after the spending route, while the request
     * object goes in the body.
     */
    @POST("client/money-management/spending/{category}")
    suspend fun getTransactionsForCategory(
        @Body getTransactionRequest: GetSpendingTransactionRequest,
        @Path("category") category: String
    ): TransactionByCategoryResponse

    /**
     * Like getSpending, this returns a Call, so the caller chooses synchronous or asynchronous
     * execution.
     */
    @POST("client/money-management/budgeting")
    fun getBudget(
        @Body calculatePaymentRequest: GetBudgetRequest
    ): Call<GetBudgetResponse>

    @PUT("client/money-management/budgeting")
    suspend fun setBudget(
        @Body setBudgetRequest: SetBudgetRequest
    ): BaseResponse

    /**
     * Another DELETE that carries a JSON body, here the account number and period from
     * DeleteBudgetRequest.
     */
    @HTTP(method = "DELETE", path = "client/money-management/budgeting", hasBody = true)
    suspend fun deleteBudget(
        @Body deleteBudgetRequest: DeleteBudgetRequest
    ): BaseResponse
}
