/*
 * Declares the Retrofit endpoints for additional-account onboarding, each addressed by the
 * client's quaritecRef path value.
 */
package io.xyb.dataonboarding.addaccount.remote

import io.xyb.dataonboarding.addaccount.model.AccountCreationStatusResponse
import io.xyb.dataonboarding.addaccount.model.PossibleAdditionalAccountsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface AddAccountApi {

  @GET("client/{quaritecRef}/onboarding/additional-account-creation-status")
  suspend fun getAccountCreationStatus(
    @Path("quaritecRef") quaritecRef: String
  ): AccountCreationStatusResponse

  /**
   * Unlike the suspend status call, this returns a Call that the caller must execute or enqueue to
   * get the response.
   */
  @GET("client/{quaritecRef}/onboarding/possible-additional-accounts")
  fun getPossibleAccounts(
    @Path("quaritecRef") quaritecRef: String
  ): Call<PossibleAdditionalAccountsResponse>
}
