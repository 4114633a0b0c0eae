/*
 * Retrofit service that fetches app strings for a language: the whole set, one string by message
 * key, or a chosen list posted as the request body. Each call is a suspend function resolved
 * against the Retrofit base URL.
 */
package io.xyb.datauser.copies.remote

import io.xyb.datauser.copies.model.AppStringListResponse
import io.xyb.datauser.copies.model.AppStringResponse
import io.xyb.datauser.copies.model.AppStringsRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface AppStringsApi {

    @GET("app-strings/{language}")
    suspend fun getAppStrings(
            @Path("language") language: String
    ): List<AppStringResponse>

    /**
     * Retrofit URL-encodes both path values before putting them into the path.
     */
    @GET("app-strings/{language}/{messageKey}")
    suspend fun getAppString(
            @Path("language") language: String,
            @Path("messageKey") messageKey: String
    ): AppStringResponse

    @POST("app-strings/{language}/values")
    suspend fun getAppStringsList(
        @Path("language") language: String,
        @Body request: AppStringsRequest): AppStringListResponse
}
