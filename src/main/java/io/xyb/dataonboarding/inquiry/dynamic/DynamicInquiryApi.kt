/*
 * Declares the HTTP endpoints for the dynamic inquiry flow: fetching the active inquiry, loading a
 * personalised assistance inquiry list by file name, posting an answer, and completing business
 * onboarding. Each method is a suspending Retrofit call whose request body is serialised from the
 * given model and whose response is parsed into the declared return type.
 */
package io.xyb.dataonboarding.inquiry.dynamic

import api.ApiResponse
import io.xyb.dataonboarding.inquiry.bizonboarding.model.CompleteBusinessOnboardingInquiryRequest
import io.xyb.dataonboarding.inquiry.dynamic.models.DynamicInquiryRequest
import io.xyb.dataonboarding.inquiry.dynamic.models.InquiriesListResponse
import io.xyb.dataonboarding.inquiry.dynamic.models.InquiriesResponse
import io.xyb.dataonboarding.inquiry.dynamic.models.SendInquiryAnswerRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface DynamicInquiryApi {
    @POST("client/onboarding/inquiry/active")
    suspend fun getInquiry(
        @Body request: DynamicInquiryRequest
    ): InquiriesResponse

    /**
     * The fileName argument fills the {fileName} path segment, and Retrofit URL-encodes it unless
     * the segment is marked as encoded.
     */
    @GET("personalised-assistance-inquiry/{fileName}")
    suspend fun getPersonalisedAssistanceInquiryJson(
        @Path("fileName") fileName: String,
    ): InquiriesListResponse

    @POST("client/onboarding/inquiry/answer")
    suspend fun sendAnswer(
        @Body request: SendInquiryAnswerRequest
    ): ApiResponse.BaseResponse

    @POST("v2/business")
    suspend fun completeBusinessOnboardingInquiry(
        @Body request: CompleteBusinessOnboardingInquiryRequest
    ): ApiResponse.BaseResponse
}
