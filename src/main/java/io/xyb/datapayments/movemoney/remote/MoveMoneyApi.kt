/*
 * Declares the Retrofit endpoints for moving money: listing accounts, calculating a move, and
 * performing it. Each call is a POST whose body is serialized from the request argument. Each is a
 * suspend function whose declared return type is the decoded response.
 */
package io.xyb.datapayments.movemoney.remote

import movemoney.MoveMoneyCalculateResponse
import io.xyb.datacommon.model.Request
import io.xyb.datapayments.movemoney.model.MoveMoneyAccountResponse
import io.xyb.datapayments.movemoney.model.MoveMoneyCalculateRequest
import io.xyb.datapayments.movemoney.model.MoveMoneyRequest
import io.xyb.datapayments.movemoney.model.MoveMoneyResponse
import retrofit2.http.Body
import retrofit2.http.POST

internal interface MoveMoneyApi {
  @POST("client/account/list-accounts-v2")
  suspend fun getAccountList(
    @Body request: Request
  ): MoveMoneyAccountResponse

  @POST("client/payment/move-money-calculate-v2")
  suspend fun calculateMoveMoney(
    @Body request: MoveMoneyCalculateRequest
  ): MoveMoneyCalculateResponse

  @POST("client/payment/move-money-v2")
  suspend fun moveMoney(
    @Body moveMoneyRequest: MoveMoneyRequest
  ): MoveMoneyResponse
}
