/*
 * Declares the Retrofit endpoints for debit cards: listing expiring and active cards, finding
 * cards by last digits, reading the current card, creating, activating, blocking and unblocking
 * it, reading PIN reveal data and activation attempts, reporting PIN request failures and fetching
 * Google Pay card data. Paths are relative, so each one resolves against the base URL of the
 * Retrofit instance that builds this interface. Methods that return Call send nothing until the
 * caller executes or enqueues the call. Suspend methods run when awaited, return the decoded body
 * and throw HttpException on a non-2xx status.
 */
package io.xyb.databanking.card.debitcard.remote

import base.BaseResponse
import io.xyb.databanking.card.debitcard.model.ActivateCardAttemptsResponse
import io.xyb.databanking.card.debitcard.model.ActivateCardRequest
import io.xyb.databanking.card.debitcard.model.ActivationAttemptsRequest
import io.xyb.databanking.card.debitcard.model.AllActiveCardResponse
import io.xyb.databanking.card.debitcard.model.AllCardsResponse
import io.xyb.databanking.card.debitcard.model.BlockCardRequest
import io.xyb.databanking.card.debitcard.model.CancelCardRequest
import io.xyb.databanking.card.debitcard.model.CardBlockResponse
import io.xyb.databanking.card.debitcard.model.CreateCardRequest
import io.xyb.databanking.card.debitcard.model.CreateCardResponse
import io.xyb.databanking.card.debitcard.model.DebitCardActivateResponse
import io.xyb.databanking.card.debitcard.model.DebitCardInfoRequest
import io.xyb.databanking.card.debitcard.model.DebitCardInfoResponse
import io.xyb.databanking.card.debitcard.model.DebitCardResponse
import io.xyb.databanking.card.debitcard.model.ExpiringCardInfoListResponse
import io.xyb.databanking.card.debitcard.model.GetCardPinRequest
import io.xyb.databanking.card.debitcard.model.GetCardPinRequestResponse
import io.xyb.databanking.card.debitcard.model.GetCurrentDebitCardsRequest
import io.xyb.databanking.card.googlepay.OpaquePaymentCardRequest
import io.xyb.databanking.card.googlepay.OpaquePaymentCardResponse
import io.xyb.databanking.card.pin.model.PinRequestFailureRequest
import io.xyb.databanking.card.pin.model.PinRequestFailureResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * In the GET methods the reference argument is URL-encoded into the matching path segment before
 * the request is sent.
 */
interface DebitCardApi {
    /**
     * Shares its response type with getAllExpiringCards and differs only in the path, expiring
     * rather than expiring-all.
     */
    @GET("cards/{quaritecReference}/expiring")
    fun getExpiringCards(@Path("quaritecReference") quaritecReference: String): Call<ExpiringCardInfoListResponse>

    @GET("cards/{quaritecReference}/active")
    fun getAllActiveCards(@Path("quaritecReference") quaritecReference: String): Call<AllActiveCardResponse>

    @GET("cards/{quaritecReference}/expiring-all")
    fun getAllExpiringCards(@Path("quaritecReference") quaritecReference: String): Call<ExpiringCardInfoListResponse>

    /**
     * lastDigits becomes a query parameter, so passing "1234" requests
     * cardholders/<reference>/cards?lastDigits=1234.
     */
    @GET("cardholders/{quaritecReference}/cards")
    suspend fun getCardsWithLastDigits(
        @Path("quaritecReference") quaritecReference: String,
        @Query("lastDigits") lastDigits: String
    ): AllCardsResponse

    /**
     * Unlike the other POST methods, this one returns a Call, which the caller must execute or
     * enqueue.
     */
    @POST("client/debit-card/current")
    fun getCurrentCardCall(@Body getCurrentDebitCardsRequest: GetCurrentDebitCardsRequest): Call<DebitCardResponse>

    @POST("client/debit-card/new")
    suspend fun newDebitCard(@Body debitCardInfoRequest: DebitCardInfoRequest): DebitCardInfoResponse

    @POST("cards/named")
    suspend fun createCard(@Body requestMap: CreateCardRequest): BaseResponse.Simple

    @POST("client/debit-card/create")
    suspend fun cancelCard(@Body requestBody: CancelCardRequest): CreateCardResponse

    @POST("client/debit-card/current/activate")
    suspend fun activateDebitCard(@Body activateCardRequest: ActivateCardRequest): DebitCardActivateResponse

    /**
     * Block and unblock take the same request and response types and differ only in the path.
     */
    @POST("client/debit-card/current/block")
    suspend fun blockCard(@Body blockCardRequest: BlockCardRequest): CardBlockResponse

    @POST("client/debit-card/current/unblock")
    suspend fun unblockCard(@Body blockCardRequest: BlockCardRequest): CardBlockResponse

    @POST("client/debit-card/current/pin")
    suspend fun getCardPinRevealData(@Body getCardPinRequest: GetCardPinRequest): GetCardPinRequestResponse

    @POST("client/debit-card/current/activate/attempts")
    suspend fun getActivationAttempts(@Body activationAttemptsRequest: ActivationAttemptsRequest): ActivateCardAttemptsResponse

    @POST("client/debit-card/current/pin-request-failure")
    suspend fun reportPinRequestFailure(@Body pinRequestFailureRequest: PinRequestFailureRequest): PinRequestFailureResponse

    /**
     * The request's provider defaults to "GOOGLE", and the response carries encrypted card data,
     * auth data and an optional ephemeral public key.
     */
    @POST("client/debit-card/mcbp-info")
    suspend fun getOpaquePaymentCardData(@Body request: OpaquePaymentCardRequest): OpaquePaymentCardResponse
}
