/*
 * Retrofit declaration of two suspend POST calls: the phone request goes to client/sms-send and
 * returns a simple base response, and the SMS request goes to client/sms-verify and returns its
 * own response type.
 */
package io.xyb.dataonboarding.phonevalidation.remote

import base.BaseResponse
import io.xyb.dataonboarding.phonevalidation.model.RequestValidatePhone
import io.xyb.dataonboarding.phonevalidation.model.RequestValidateSms
import io.xyb.dataonboarding.phonevalidation.model.ResponseValidateSmsResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface PhoneValidationApi {
    @POST("client/sms-send")
    suspend fun sendPhoneToValidate(@Body request: RequestValidatePhone):  BaseResponse.Simple

    @POST("client/sms-verify")
    suspend fun sendSmsToValidate(@Body request:RequestValidateSms):  ResponseValidateSmsResponse

}
