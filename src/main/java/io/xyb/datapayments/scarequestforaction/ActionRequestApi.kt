/*
 * Declares Retrofit endpoints for action requests. A Call lists the pending ones and is executed
 * or enqueued by the caller, while a suspending lookup fetches one request by the id placed in the
 * path.
 */
package io.xyb.datapayments.scarequestforaction

import io.xyb.datapayments.scarequestforaction.model.ActionRequestObject
import io.xyb.datapayments.scarequestforaction.model.ActionRequestResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface ActionRequestApi {

    @GET("client/action-requests")
    fun getPendingActionRequests(): Call<ActionRequestResponse>

    @GET("client/action-requests/{actionRequestId}")
    suspend fun getActionRequest(@Path("actionRequestId") actionRequestId: String): ActionRequestObject
}
