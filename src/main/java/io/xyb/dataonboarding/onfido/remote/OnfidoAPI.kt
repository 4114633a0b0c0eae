/*
 * Declares a Retrofit interface of three suspending POST calls under client/onfido. One sends an
 * applicant request and returns an applicant-id response. The other two send document or
 * video-selfie data and return a base response.
 */
package io.xyb.dataonboarding.onfido.remote

import api.ApiResponse

import io.xyb.datacommon.model.Request
import io.xyb.dataonboarding.onfido.model.GetApplicantIdResponse
import io.xyb.dataonboarding.onfido.model.OnfidoApplicantsRequest
import io.xyb.dataonboarding.onfido.model.SendIDDataRequest

import retrofit2.http.Body
import retrofit2.http.POST

interface OnfidoAPI {
    @POST("client/onfido/applicants")
    suspend fun getApplicantID(@Body request: OnfidoApplicantsRequest): GetApplicantIdResponse

    @POST("client/onfido/document-data")
    suspend fun sendDocumentData(@Body request: SendIDDataRequest): ApiResponse.BaseResponse

    @POST("client/onfido/video-data")
    suspend fun sendVideoSelfieData(@Body request: Request): ApiResponse.BaseResponse
}
