/*
 * Declares one Retrofit POST to get-configuration, returned as a Call that sends nothing until the
 * caller executes or enqueues it.
 */
package io.xyb.datasession.configuration.remote

import io.xyb.datasession.configuration.model.ConfigurationWrapperResponse
import retrofit2.Call
import retrofit2.http.Headers
import retrofit2.http.POST

interface ConfigurationApi {
    @POST("get-configuration")
    @Headers("No-Authorization: this value should not be sent to backend!")
    fun getConfiguration(): Call<ConfigurationWrapperResponse>
}
