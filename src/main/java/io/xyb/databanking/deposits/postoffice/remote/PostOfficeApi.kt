/*
 * Retrofit call that fetches the post office status for the identifier placed into the request
 * path.
 */
package io.xyb.databanking.deposits.postoffice.remote

import io.xyb.databanking.deposits.postoffice.model.PostOfficeResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface PostOfficeApi {

    @GET("cards/topup/{MID}")
    suspend fun getPostOfficeStatus(
            @Path("MID") mId: String
    ): PostOfficeResponse
}
