/*
 * Carries the account UUID, credit line id and numeric transaction id that identify one
 * transaction when requesting its instalment plans, as a Request subclass.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class TransactionInstalmentPlansRequest(
    @Json(name = "account_uuid"     ) val accountUuid      : String,
    @Json(name = "credit_line_id"   ) val creditLineId     : String,
    @Json(name = "transaction_id"   ) val transactionId    : Long
): Request()
