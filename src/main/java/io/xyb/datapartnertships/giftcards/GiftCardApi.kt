/*
 * Declares Retrofit suspend endpoints that fetch the gift-card summary and the brand list, each
 * taking an id placed in the URL path and a currency query parameter.
 */
package io.xyb.datapartnertships.giftcards

import io.xyb.datapartnertships.giftcards.model.GetGiftCardBrandsResponse
import io.xyb.datapartnertships.giftcards.model.GetGiftCardInfoResponse

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface GiftCardApi {
    /**
     * Retrofit throws on a non-2xx status or a parse failure instead of returning null.
     */
    @GET("cashback/{quaritecId}/gift-card/info")
    suspend fun getGiftCardInfo(
        @Path("quaritecId") quaritecId: String,
        @Query("currency") currency: String,
    ): GetGiftCardInfoResponse

    @GET("cashback/{quaritecId}/gift-card/brands")
    suspend fun getGiftCardBrands(
        @Path("quaritecId") quaritecId: String,
        @Query("currency") currency: String,
    ): GetGiftCardBrandsResponse
}
