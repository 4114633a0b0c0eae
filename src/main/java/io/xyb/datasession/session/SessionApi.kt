/*
 * Declares the Retrofit suspend calls for the session lifecycle: starting a session, unauthorizing
 * the device, registering device tokens, and extending a logged-in or registration session. All of
 * them are POSTs with a JSON body.
 */
package io.xyb.datasession.session

import api.ApiResponse.BaseResponse

import io.xyb.datacommon.model.Request
import io.xyb.datasession.session.model.AddClientTokenRequest
import io.xyb.datasession.session.model.AddRegistrationTokenRequest
import io.xyb.datasession.session.model.ExtendRegistrationSessionRequest
import io.xyb.datasession.session.model.StartSessionRequest
import io.xyb.datasession.session.model.StartSessionResponse
import io.xyb.datasession.session.model.UnauthorizeDeviceRequest

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface SessionApi {

    /**
     * Carries a No-Authorization header, as does addRegistrationToken; the other calls here do
     * not.
     */
    @Headers("No-Authorization: this value should not be sent to backend!")
    @POST("client/start-session")
    suspend fun getStartSession(@Body request: StartSessionRequest): StartSessionResponse

    @POST("client/unauthorize-device")
    suspend fun unauthorizeDevice(@Body request: UnauthorizeDeviceRequest): BaseResponse

    @Headers("No-Authorization: this value should not be sent to backend!")
    @POST("registration/device/add-token")
    suspend fun addRegistrationToken(@Body request: AddRegistrationTokenRequest): BaseResponse

    @POST("client/device/add-token")
    suspend fun addClientToken(@Body request: AddClientTokenRequest): BaseResponse

    @POST("client/account/registration-stay-logged-in")
    suspend fun registrationStayLoggedIn(@Body request: ExtendRegistrationSessionRequest): BaseResponse

    /**
     * Unlike registrationStayLoggedIn, this call sends no session token, only the base Request
     * body.
     */
    @POST("client/stay-logged-in")
    suspend fun stayLoggedIn(@Body request: Request): BaseResponse
}
