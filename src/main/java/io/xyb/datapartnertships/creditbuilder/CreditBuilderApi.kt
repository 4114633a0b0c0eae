/*
 * Declares the Retrofit endpoints for credit builder. They read the configuration and fetch the
 * user's latest application. They also create, submit or stop an application, retry its missed
 * payments and list its documents. Every per-user call puts quaritecRef in the path, and calls about
 * one application also put applicationId in the path. All functions suspend, so they must run
 * inside a coroutine. Retrofit throws HttpException for a non-2xx reply instead of returning a
 * body.
 */
package io.xyb.datapartnertships.creditbuilder

import base.BaseResponse

import io.xyb.datapartnertships.creditbuilder.model.CreateCreditBuilderApplicationRequest
import io.xyb.datapartnertships.creditbuilder.model.CreateCreditBuilderApplicationResponse
import io.xyb.datapartnertships.creditbuilder.model.CreditBuilderApplicationResponse
import io.xyb.datapartnertships.creditbuilder.model.CreditBuilderConfigResponse
import io.xyb.datapartnertships.creditbuilder.model.CreditBuilderDocumentsResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Stop and retry return only BaseResponse.GenericResponse. Submit returns the same
 * CreditBuilderApplicationResponse type as getCreditBuilderLatestApplication, so a submit result
 * can be handled like a fetched application.
 */
public interface CreditBuilderApi {
    /**
     * Get Credit Builder App Configuration
     * @return [CreditBuilderConfigResponse]
     */
    @GET("credit-builder/configuration")
    public suspend fun getCreditBuilderConfig(): CreditBuilderConfigResponse
    /**
     * Get User's Credit Builder Application
     * @return [CreditBuilderApplicationResponse]
     */
    @GET("credit-builder/{quaritecRef}/applications/latest")
    public suspend fun getCreditBuilderLatestApplication(@Path("quaritecRef") quaritecRef: String):
            CreditBuilderApplicationResponse
    /**
     * Create a Credit Builder Application
     * @param createCreditBuilderApplicationRequest
     * @return [CreateCreditBuilderApplicationResponse]
     */
    @POST("credit-builder/{quaritecRef}/applications")
    public suspend fun createCreditBuilderApplication(@Path("quaritecRef") quaritecRef: String,
            @Body createCreditBuilderApplicationRequest: CreateCreditBuilderApplicationRequest):
            CreateCreditBuilderApplicationResponse
    /**
     * Get the documents of the Credit Builder Application
     * @param applicationId
     * @return [CreditBuilderDocumentsResponse]
     */
    @GET("credit-builder/{quaritecRef}/applications/{applicationId}/documents")
    public suspend fun getCreditBuilderDocuments(@Path("quaritecRef") quaritecRef: String,
            @Path("applicationId") applicationId: String): CreditBuilderDocumentsResponse
    /**
     * Stop User's Credit Builder Application
     * @param applicationId
     * @return [BaseResponse.GenericResponse]
     */
    @POST("credit-builder/{quaritecRef}/applications/{applicationId}/stop")
    public suspend fun stopCreditBuilder(@Path("quaritecRef") quaritecRef: String,
            @Path("applicationId") applicationId: String): BaseResponse.GenericResponse
    /**
     * Retry User's Missed Payments
     * @param applicationId
     * @return [BaseResponse.GenericResponse]
     */
    @POST("credit-builder/{quaritecRef}/applications/{applicationId}/payments/retry")
    public suspend fun retryMissedPayments(@Path("quaritecRef") quaritecRef: String,
            @Path("applicationId") applicationId: String): BaseResponse.GenericResponse
    /**
     * Submit Credit Builder Application
     * @param applicationId
     * @return [CreditBuilderApplicationResponse]
     */
    @POST("credit-builder/{quaritecRef}/applications/{applicationId}/submit")
    public suspend fun submitCreditBuilderApplication(@Path("quaritecRef") quaritecRef: String,
            @Path("applicationId") applicationId: String): CreditBuilderApplicationResponse
}
