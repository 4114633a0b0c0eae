/*
 * Retrofit endpoint that fetches the citizenship list with a POST to client/citizenships and
 * suspends until the parsed response arrives.
 */
package io.xyb.dataonboarding.citizenship.remote

import io.xyb.dataonboarding.citizenship.model.CitizenshipResponse
import retrofit2.http.Headers
import retrofit2.http.POST

interface CitizenshipApi {
    @POST("client/citizenships")
    @Headers("No-Authorization: this value should not be sent to backend!")
    suspend fun getCitizenships(): CitizenshipResponse
}
