/*
 * Fetches the maintenance status from an absolute address with a GET.
 */
package io.xyb.datasession.session

import io.xyb.datasession.session.model.Maintenance

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

/**
 * The interface is intended for calls to "external" endpoints, from other domains.
 */
interface UnsafeExternalApi {

    @Headers("No-Authorization: this value should not be sent to backend!")
    @GET
    suspend fun getMaintenance(
        @Url url: String = "https://bank.example/app/maintenance.json",
    ): Maintenance
}
