/*
 * Retrofit service fetching explore offers: the reference fills the URL path segment and the
 * currency is sent as a query parameter.
 */
package io.xyb.datauser.explore.remote

import io.xyb.datauser.explore.model.ExploreOffersResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ExploreApi {
    @GET("explore/{quaritecRef}/offers")
    suspend fun getExploreOffers(
        @Path("quaritecRef") quaritecRef: String,
        @Query("currency") currency: String
    ): ExploreOffersResponse
}
