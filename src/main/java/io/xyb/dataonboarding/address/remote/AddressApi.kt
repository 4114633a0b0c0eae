/*
 * Declares the Retrofit endpoint that POSTs a ResidentialAddressRequest as the JSON body and
 * suspends until it returns the decoded ResidentialAddressResponse.
 */
package io.xyb.dataonboarding.address.remote

import io.xyb.dataonboarding.address.model.ResidentialAddressRequest
import io.xyb.dataonboarding.address.model.ResidentialAddressResponse
import retrofit2.http.Body
import retrofit2.http.POST

internal interface AddressApi {

    @POST("client/add-registration-phone-and-address")
    suspend fun setAddress(@Body request: ResidentialAddressRequest): ResidentialAddressResponse
}
