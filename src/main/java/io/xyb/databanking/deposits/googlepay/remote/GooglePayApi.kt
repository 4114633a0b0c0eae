/*
 * Retrofit service that POSTs a request to the provisioning-availability endpoint and suspends
 * until the response body is converted into the availability model.
 */
package io.xyb.databanking.deposits.googlepay.remote

import io.xyb.databanking.deposits.googlepay.model.GooglePayAvailability
import io.xyb.databanking.deposits.googlepay.model.GooglePayAvailabilityRequest

import retrofit2.http.Body
import retrofit2.http.POST

interface GooglePayApi {

    @POST("google/google-pay-provisioning-availability")
    suspend fun getGooglePayProvisioningAvailability(
        @Body request: GooglePayAvailabilityRequest,
    ): GooglePayAvailability
}
