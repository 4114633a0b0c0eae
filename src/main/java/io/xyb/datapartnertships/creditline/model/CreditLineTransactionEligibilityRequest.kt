/*
 * Request body naming an account, a credit line and a transaction id under snake_case JSON keys;
 * it extends the shared Request type.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
class CreditLineTransactionEligibilityRequest(
    @Json(name = "account_uuid")
    val accountUuid: String,

    @Json(name = "credit_line_id")
    val creditLineId: String,

    @Json(name = "transaction_id")
    val transactionId: Long
) : Request()
