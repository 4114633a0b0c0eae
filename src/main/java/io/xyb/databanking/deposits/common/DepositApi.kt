/*
 * Declares the Retrofit endpoints for creating deposits, checking consent status, calculating
 * amounts and charges, and reading or changing a deposit's funding source. Each relative path is
 * resolved against the base URL of the Retrofit instance, and each @Body object is serialized by
 * its converter. Suspend methods return the decoded body directly, and a non-2xx reply surfaces as
 * a thrown HttpException.
 */
package io.xyb.databanking.deposits.common

import io.xyb.databanking.deposits.createdeposit.model.CreateCardDepositRequest
import io.xyb.databanking.deposits.createdeposit.model.CreateDepositResponse
import io.xyb.databanking.deposits.createdeposit.model.CreateGooglePayDepositRequest
import io.xyb.databanking.deposits.createdeposit.model.CreateSofortDepositRequest
import io.xyb.databanking.deposits.depositcalculation.model.DepositCalculationRequest
import io.xyb.databanking.deposits.depositcalculation.model.DepositCalculationResponse
import io.xyb.databanking.deposits.depositinformation.model.ChangeSourceRequest
import io.xyb.databanking.deposits.depositinformation.model.ChangeSourceUpdateRequest
import io.xyb.databanking.deposits.depositinformation.model.DepositInformationResponse
import io.xyb.databanking.deposits.depositinformation.model.GetDepositInformationRequest
import io.xyb.databanking.deposits.getcharge.model.GetChargeRequest
import io.xyb.databanking.deposits.getcharge.model.GetChargeResponse
import io.xyb.databanking.deposits.paysafe.CreatePaysafeDepositRequest
import io.xyb.databanking.deposits.paysafe.CreatePaysafeDepositResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface DepositApi {

    /**
     * This method and the next share client/deposit/new and differ only in body type, so the
     * server must tell the requests apart by their serialized fields; card requests, for example,
     * carry token and cvv.
     */
    @POST("client/deposit/new")
    suspend fun createCardDeposit(@Body createDepositRequest: CreateCardDepositRequest): CreateDepositResponse

    @POST("client/deposit/new")
    suspend fun createSofortDeposit(@Body createDepositRequest: CreateSofortDepositRequest): CreateDepositResponse

    @POST("client/deposit/create-google-pay")
    suspend fun createGooglePayDeposit(@Body createDepositRequest: CreateGooglePayDepositRequest): CreateDepositResponse

    @POST("client/deposit/v2/new")
    suspend fun createPaysafeDeposit(@Body createPaysafeDepositRequest: CreatePaysafeDepositRequest): CreatePaysafeDepositResponse

    /**
     * Both values are substituted into the URL path. The decoded consent_status is later mapped to
     * an enum by DepositConsentResponse.toEntity.
     */
    @GET("client/deposit/v2/{depositType}/{quaritecRef}/consent/status")
    suspend fun getDepositConsentStatus(@Path("depositType") depositType: String, @Path("quaritecRef") reference: String): DepositConsentResponse

    @POST("client/deposit/calculation")
    suspend fun getDepositCalculation(@Body depositCalculationRequest: DepositCalculationRequest): DepositCalculationResponse

    @POST("client/deposit/charge/get")
    suspend fun getCharge(@Body getChargeRequest: GetChargeRequest): GetChargeResponse

    /**
     * This is not a suspend function, so it returns a Call that does nothing until executed or
     * enqueued, and non-2xx replies arrive as a Response rather than an exception.
     */
    @POST("client/deposit/get")
    fun getDeposit(@Body getDepositInformationRequest: GetDepositInformationRequest): Call<DepositInformationResponse>

    /**
     * This method and updateChangeSource post to the same path with different request bodies, and
     * both decode a DepositInformationResponse.
     */
    @POST("client/deposit/source/change")
    suspend fun changeSource(@Body changeSourceRequest: ChangeSourceRequest): DepositInformationResponse

    @POST("client/deposit/source/change")
    suspend fun updateChangeSource(@Body changeSourceRequest: ChangeSourceUpdateRequest): DepositInformationResponse
}
