/*
 * Retrofit service for promotions: one call lists promotions for a reference passed as a query
 * parameter, and the other posts a code in a free-form map body.
 */
package io.xyb.datauser.promotions.remote

import io.xyb.datauser.promotions.model.PromotionAddResponse
import io.xyb.datauser.promotions.model.PromotionsListResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PromotionsApi {
    @GET("promotions")
    suspend fun getPromotions(
        @Query("quaritec_reference") quaritecReference: String
    ): PromotionsListResponse

    @POST("promotions/add")
    suspend fun addPromotionCode(
        @Body requestMap: Map<String, @JvmSuppressWildcards Any>
    ): PromotionAddResponse
}
