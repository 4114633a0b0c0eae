/*
 * Declares a Retrofit service whose suspend functions each POST a GraphQlRequest as JSON to the
 * same relative "graphql" path. The declared return type alone decides which Moshi-parsed payload,
 * wrapped in ElevioResponse, the caller gets back.
 */
package io.xyb.datauser.support.faqs.elevio

import network.GraphQlRequest
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ElevioApi {

    /**
     * All six methods hit the identical endpoint with identical headers, so only the query inside
     * the request body decides what the server returns.
     */
    @Headers("Content-Type: application/json")
    @POST("graphql")
    suspend fun getCommonQuestions(
        @Body request: GraphQlRequest
    ): ElevioResponse<ElevioFaqArticlesResponse>

    @Headers("Content-Type: application/json")
    @POST("graphql")
    suspend fun getHighlightedArticles(
        @Body request: GraphQlRequest
    ): ElevioResponse<ElevioFaqArticlesResponse>

    @Headers("Content-Type: application/json")
    @POST("graphql")
    suspend fun getArticle(
        @Body request: GraphQlRequest
    ): ElevioResponse<ElevioFaqSingleArticleResponse>

    @Headers("Content-Type: application/json")
    @POST("graphql")
    suspend fun getCategoryList(
        @Body request: GraphQlRequest
    ): ElevioResponse<ElevioFaqCategoriesResponse>

    @Headers("Content-Type: application/json")
    @POST("graphql")
    suspend fun getSubcategories(
        @Body request: GraphQlRequest
    ): ElevioResponse<ElevioFaqSubcategoriesResponse>

    @Headers("Content-Type: application/json")
    @POST("graphql")
    suspend fun search(
        @Body request: GraphQlRequest
    ): ElevioResponse<ElevioFaqSearchResponse>
}
