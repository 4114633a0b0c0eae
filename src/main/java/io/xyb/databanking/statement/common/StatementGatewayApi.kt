/*
 * Fetches statements with GET: one by account UUID, with the date range, file type, timezone and
 * statement type as query parameters, and one by numeric transaction ID. Both decode to
 * GatewayStatement.
 */
package io.xyb.databanking.statement.common

import statement.GatewayStatement
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface StatementGatewayApi {

  @GET("statement/account/{accountUuid}")
  suspend fun getStatement(
    @Path("accountUuid") accountUuid: String,
    @Query("dateFrom") dateFrom: String,
    @Query("dateTo") dateTo: String,
    @Query("fileType") fileType: String,
    @Query("timezone") timeZone: Long,
    @Query("statementType") statementType: String,
  ): GatewayStatement

  @GET("statement/transaction/{transactionId}")
  suspend fun getTransactionStatement(@Path("transactionId") id: Long): GatewayStatement
}
