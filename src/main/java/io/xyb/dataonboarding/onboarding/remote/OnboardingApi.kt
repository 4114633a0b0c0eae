/*
 * Declares the onboarding HTTP endpoints as Retrofit suspend functions. Each call serializes its
 * body argument, sends it to the path relative to the client's base URL, and converts the response
 * body into the declared return type. Failures surface as exceptions from the suspending call
 * rather than as return values. SupportedDocumentsResponse is the return type of the one lookup
 * that takes path parameters.
 */
package io.xyb.dataonboarding.onboarding.remote

import base.BaseResponse

import io.xyb.datacommon.model.Request
import io.xyb.dataonboarding.onboarding.model.AddEmail
import io.xyb.dataonboarding.onboarding.model.EmailVerificationResult
import io.xyb.dataonboarding.onboarding.model.NationalityRequest
import io.xyb.dataonboarding.onboarding.model.PlaceOfBirthRequest
import io.xyb.dataonboarding.onboarding.model.RegisterClientRequest
import io.xyb.dataonboarding.onboarding.model.RegisterClientResponse
import io.xyb.dataonboarding.onboarding.model.RegistrationChallengeRequest
import io.xyb.dataonboarding.onboarding.model.RegistrationChallengeResponse
import io.xyb.dataonboarding.onboarding.model.RegistrationRequest
import io.xyb.dataonboarding.onboarding.model.RegistrationResponse
import io.xyb.dataonboarding.onboarding.model.SupportedDocumentsResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Retrofit builds the implementation from these annotations. As suspend functions, each returns
 * the parsed body on a successful status and throws HttpException on other statuses.
 */
interface OnboardingApi {

    /**
     * The body is a free-form map, so its keys and value types are not checked at compile time;
     * they are serialized as they are given.
     */
    @POST("client/email-device-authorization")
    suspend fun authorizeDevice(@Body requestMap: Map<String, Any>): BaseResponse.Default

    @POST("client/register")
    suspend fun register(@Body requestMap: RegisterClientRequest): RegisterClientResponse

    @POST("client/registration-data")
    suspend fun postRegistrationData(@Body requestMap: RegistrationRequest): RegistrationResponse

    @POST("client/registration-challenge")
    suspend fun getRegistrationChallenge(@Body requestMap: RegistrationChallengeRequest): RegistrationChallengeResponse

    @POST("client/add-email")
    suspend fun addEmail(@Body requestMap: AddEmail): BaseResponse.Default

    /**
     * It has no body or parameters, so the result depends only on the request itself, such as the
     * headers the client adds.
     */
    @GET("client/onboarding/email-verification/email-verified")
    suspend fun getEmailVerificationResult(): EmailVerificationResult

    @POST("client/onboarding/email-verification/email-send")
    suspend fun sendEmail(@Body request: Request): BaseResponse.Default

    @POST("client/onboarding/place-of-birth")
    suspend fun sendPlaceOfBirth(@Body request: PlaceOfBirthRequest): BaseResponse.Default

    @POST("client/nationality")
    suspend fun sendNationality(@Body request: NationalityRequest): BaseResponse.Default

    @POST("client/onboarding/rekyc/restore-access/start")
    suspend fun startAccessRestoration(@Body request: Request): BaseResponse.Default

    /**
     * Both path values are substituted into the braces and URL-encoded by Retrofit, and they must
     * not be null.
     */
    @GET("client/{quaritecRef}/onboarding/documents/{countryIso3}/supported")
    suspend fun getSupportedDocumentsByCountry(
        @Path("quaritecRef") quaritecRef: String,
        @Path("countryIso3") countryIso3: String,
    ): SupportedDocumentsResponse
}
