/*
 * Declares a suspending Retrofit POST to get-is-open-hours that sends no body and decodes the
 * reply as OpenHoursResponse.
 */
package io.xyb.datauser.support.openhours.remote

import io.xyb.datauser.support.openhours.model.OpenHoursResponse
import retrofit2.http.Headers
import retrofit2.http.POST

interface OpenHoursApi {

    @Headers("No-Authorization: this value should not be sent to backend!")
    @POST("get-is-open-hours")
    suspend fun getIsOpenHours(): OpenHoursResponse
}
