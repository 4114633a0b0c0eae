/*
 * Declares a Retrofit endpoint that fetches customer info for a reference placed in the URL path,
 * returning a Call the caller executes.
 */
package io.xyb.dataccounts.customerinfo.remote

import io.xyb.dataccounts.customerinfo.model.CustomerInfoResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface CustomerInfoApi {

    @GET("customer/info/{quaritec_reference}")
    fun getCustomerInfoSync(
        @Path("quaritec_reference") quaritecReference: String
    ): Call<CustomerInfoResponse>
}
