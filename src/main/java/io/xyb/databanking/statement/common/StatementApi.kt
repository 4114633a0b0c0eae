/*
 * Declares two POST calls that send a statement request as the JSON body and suspend until the
 * decoded response arrives. One fetches an account statement and the other a single transaction's
 * statement, at paths relative to the Retrofit base URL.
 */
package io.xyb.databanking.statement.common

import io.xyb.databanking.statement.getstatement.model.GetStatementRequest
import io.xyb.databanking.statement.getstatement.model.GetStatementResponse
import io.xyb.databanking.statement.getstatement.model.GetTransactionStatementRequest
import io.xyb.databanking.statement.getstatement.model.GetTransactionStatementResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface StatementApi {

  @POST("client/account/get-statement")
  suspend fun getStatement(@Body getStatementRequest: GetStatementRequest): GetStatementResponse

  @POST("client/account/get-transaction-statement")
  suspend fun getTransactionStatement(@Body getStatementRequest: GetTransactionStatementRequest): GetTransactionStatementResponse
}
