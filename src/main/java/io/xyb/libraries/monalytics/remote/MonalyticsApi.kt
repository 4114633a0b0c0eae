/*
 * Retrofit call that posts a list of event requests as one bulk body.
 */
package io.xyb.libraries.monalytics.remote

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

internal interface MonalyticsApi {
    @POST("bulk")
    fun sendEvents(@Body body: List<MonalyticsEventRequest>): Call<Unit>
}
