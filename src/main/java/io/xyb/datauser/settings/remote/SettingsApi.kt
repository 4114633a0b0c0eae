/*
 * Declares two Retrofit POST endpoints for client settings. setSettings suspends and returns the
 * parsed SettingsResponse directly, while getSettings returns a Call that the caller must execute
 * or enqueue.
 */
package io.xyb.datauser.settings.remote

import io.xyb.datauser.settings.model.GetSettingsRequest
import io.xyb.datauser.settings.model.SettingsRequest
import io.xyb.datauser.settings.model.SettingsResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface SettingsApi {

    @POST("client/set-settings")
    suspend fun setSettings(@Body request: SettingsRequest): SettingsResponse

    @POST("client/get-settings")
    fun getSettings(@Body request: GetSettingsRequest): Call<SettingsResponse>
}
