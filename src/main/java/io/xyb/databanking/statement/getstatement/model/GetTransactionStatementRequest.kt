/*
 * Request body asking for one transaction's statement by its required numeric id, on top of the
 * shared Request type.
 */
package io.xyb.databanking.statement.getstatement.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class GetTransactionStatementRequest(
    @Json(name = "transaction_id")
    val transactionId: Long
) : Request()
