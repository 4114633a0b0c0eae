/*
 * Declares the Retrofit HTTP endpoints for a user's virtual cards: checking whether a card may be
 * created, creating one, reading its image URLs, acknowledging a reissue, replacing it and
 * deleting it. Every method is a suspend function, so the caller's coroutine waits until the
 * response body has been converted into the declared return type. Failures surface as exceptions
 * thrown from the call.
 */
package io.xyb.databanking.card.virtual.remote

import base.BaseResponse
import io.xyb.databanking.card.virtual.model.CreateVirtualCardRequest
import io.xyb.databanking.card.virtual.model.DeleteVirtualCardRequest
import io.xyb.databanking.card.virtual.model.VirtualCardCreationAvailabilityRequest
import io.xyb.databanking.card.virtual.model.VirtualCardCreationAvailabilityResponse
import io.xyb.databanking.card.virtual.model.VirtualCardDeleteRequest
import io.xyb.databanking.card.virtual.model.VirtualCardReplaceRequest
import io.xyb.databanking.card.virtual.model.VirtualCardReplaceResponse
import io.xyb.databanking.card.virtual.model.VirtualCardResponse
import io.xyb.datacommon.model.Request
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface VirtualCardApi {
    @POST("cards/virtual/attempt")
    suspend fun checkVirtualCardCreationAvailability(
        @Body request: VirtualCardCreationAvailabilityRequest
    ): VirtualCardCreationAvailabilityResponse

    @POST("cards/virtual")
    suspend fun createVirtualCard(
        @Body request: CreateVirtualCardRequest
    ): VirtualCardResponse

    /**
     * Card images come back in the same VirtualCardResponse type that createVirtualCard returns,
     * not in a type of their own.
     */
    @GET("cards/{id}/virtual/image-urls")
    suspend fun getVirtualCardImages(
        @Path("id") id: Long,
    ): VirtualCardResponse

    /**
     * The {cardId} placeholder is filled from the parameter named id. The body is the shared
     * Request model, not a model specific to virtual cards.
     */
    @POST("cards/{cardId}/acknowledge")
    suspend fun acknowledgeVcReissue(
        @Path("cardId") id: Long,
        @Body acknowledgeVcReissueRequest: Request
    ): BaseResponse.EmptyResponse

    @POST("cards/virtual/{cardId}/replace")
    suspend fun replaceVirtualCard(
        @Path("cardId") id: Long,
        @Body request: VirtualCardReplaceRequest,
    ): VirtualCardReplaceResponse

    /**
     * This deletion call has no card id in its path, so the card can only be identified through
     * the request body. The call below takes the id in the URL instead.
     */
    @POST("cards/virtual/delete")
    suspend fun deleteVirtualCardOld(@Body deleteVirtualCardRequest: DeleteVirtualCardRequest): BaseResponse.EmptyResponse

    @POST("cards/virtual/{cardId}/delete")
    suspend fun deleteVirtualCard(
        @Path("cardId") id:Long,
        @Body request:VirtualCardDeleteRequest
    ):BaseResponse.EmptyResponse
}
