/*
 * Declares Retrofit endpoints for joint accounts: listing invitations, fetching accounts, checking
 * eligibility, and sending or confirming an invitation. The first two return Call objects that the
 * caller must execute or enqueue. The rest are suspend functions that return the parsed body
 * directly and must run inside a coroutine. In Retrofit such functions throw HttpException on
 * non-2xx responses.
 */
package io.xyb.dataccounts.jointaccount.common

import io.xyb.dataccounts.jointaccount.account.model.JointAccountGetAccountsRequest
import io.xyb.dataccounts.jointaccount.account.model.JointAccountGetAccountsResponse
import io.xyb.dataccounts.jointaccount.eligibility.model.JointAccountEligibilityResponse
import io.xyb.dataccounts.jointaccount.invitations.model.JointAccountConfirmInvitationRequest
import io.xyb.dataccounts.jointaccount.invitations.model.JointAccountConfirmInvitationResponse
import io.xyb.dataccounts.jointaccount.invitations.model.JointAccountGetInvitationsResponse
import io.xyb.dataccounts.jointaccount.invitations.model.JointAccountPostInvitationResponse
import io.xyb.dataccounts.jointaccount.invitations.model.JointAccountSendInvitationRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface JointAccountApi {

    /**
     * supports_cs_validation is always sent as a query parameter and is true when the caller omits
     * it.
     */
    @GET("client/joint-accounts/invitation")
    fun getInvitations(
        @Query("supports_cs_validation")
        supportsCsValidation: Boolean = true
    ): Call<JointAccountGetInvitationsResponse>

    /**
     * Although it only fetches accounts, it is a POST, so the timezone and any reference travel in
     * the JSON body written by JointAccountGetAccountsRequestJsonAdapter.
     */
    @POST("client/joint-accounts/accounts")
    fun getJointAccounts(
        @Body
        jointAccountGetAccountsRequest: JointAccountGetAccountsRequest
    ): Call<JointAccountGetAccountsResponse>

    @GET("client/joint-accounts/eligibility")
    suspend fun checkEligibility(
        @Query("contactId")
        contactId: Long
    ): JointAccountEligibilityResponse

    @POST("client/joint-accounts/invitation")
    suspend fun postInvitation(
        @Body
        jointAccountSendInvitationRequest: JointAccountSendInvitationRequest
    ): JointAccountPostInvitationResponse

    /**
     * Same path as postInvitation, but sent as a PUT carrying a confirmation body instead of a
     * send request.
     */
    @PUT("client/joint-accounts/invitation")
    suspend fun putInvitation(
        @Body
        jointAccountConfirmInvitationRequest: JointAccountConfirmInvitationRequest
    ): JointAccountConfirmInvitationResponse
}
